/*
 * Shows a swipeable walkthrough of fixed slide layouts in a ViewPager2, with a row of dot
 * indicators and Skip/Next buttons below it. onCreate fills slideLayouts, attaches
 * SlidePagerAdapter and the page-change callback, wires both buttons to TabNavigationListener and
 * draws the first dot row. Each page change rebuilds the dots through updateDots and relabels the
 * buttons, and the last slide hides Skip. slideLayouts is read by the adapter, the callback and
 * updateDots, so it must be set before any of them runs.
 */
package com.valmelin.luckypayment;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.FadePageTransformer;

import kotlin.collections.ArraysKt;

import unnamed.TabNavigationListener;

public final class TabsManualActivity extends AppCompatActivity {

    /**
     * Index of the dot that is highlighted when the activity is first created.
     */
    public static final int DEFAULT_PAGE = 0;

    public TextView[] dots;
    public List<Integer> slideLayouts;
    public SlidePagerAdapter pagerAdapter;

    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With two slides, only position 1 equals size() - 1, so only that page gets the
            // got-it label and no Skip button; every other position restores the next label and
            // shows Skip again.
            if (position == slideLayouts.size() - 1){
                ((Button) getCachedView(R.id.btn_next)).setText(getString(R.string.str_gotit));
                ((Button) getCachedView(R.id.btn_skip)).setVisibility(View.GONE);
            }else{
                ((Button) getCachedView(R.id.btn_next)).setText(getString(R.string.str_next_up));
                ((Button) getCachedView(R.id.btn_skip)).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Rebuilds the indicator row from scratch on every call: it removes all old children, adds one
     * new TextView per slide in the inactive color, then recolors the one at page. When the list
     * is not empty, page must lie in 0..size()-1, or dots[page] throws.
     */
    public final void updateDots(int page) {
        int colorsActive;
        // From API 23 the theme-aware getColor overload is used with a null theme, and older
        // versions fall back to the single-argument form; both branches read the same color
        // resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorsActive = getResources().getColor(R.color.dot_light_screen, null);
        } else {
            colorsActive = getResources().getColor(R.color.dot_light_screen);
        }

        int colorsInactive;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            colorsInactive = getResources().getColor(R.color.dot_dark_screen, null);
        }else{
            colorsInactive = getResources().getColor(R.color.dot_dark_screen);
        }

        dots = new TextView[slideLayouts.size()];

        ((LinearLayout) getCachedView(R.id.layoutDots)).removeAllViews();

        for (int i = 0; i < dots.length; i++){
            dots[i] = new TextView(this);
            // Each dot is a single HTML character entity rendered as text at size 35.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            ((LinearLayout) getCachedView(R.id.layoutDots)).addView(dots[i]);
        }

        // Guards an empty slide list, where there is no dot to highlight.
        if (dots.length > 0){
            dots[page].setTextColor(colorsActive);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_manual);
        // Each entry is a layout resource id; the list order is the page order, and its size sets
        // both the page count and the number of dots.
        slideLayouts = ArraysKt.asList(new Integer[]{
                R.layout.welcom_slide1,
                R.layout.welcom_slide2,
        });
        pagerAdapter = new SlidePagerAdapter();
        ((ViewPager2) getCachedView(R.id.view_pager)).setAdapter(pagerAdapter);
        // Registers the page change callback with the pager
        ((ViewPager2) getCachedView(R.id.view_pager)).registerOnPageChangeCallback(pageChangeListener);
        ((ViewPager2) getCachedView(R.id.view_pager)).setPageTransformer(new FadePageTransformer());

        ((Button) getCachedView(R.id.btn_skip)).setOnClickListener(new TabNavigationListener(0,this));
        ((Button) getCachedView(R.id.btn_next)).setOnClickListener(new TabNavigationListener(1,this));

        // Draws the dot row for the first page, because nothing else has built it by this point.
        updateDots(DEFAULT_PAGE);
    }

    public final class SlidePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return slideLayouts.size();
        }

        /**
         * Returns the layout id itself as the view type, so onCreateViewHolder receives the id to
         * inflate and each distinct slide layout gets its own pool of recycled holders.
         */
        @Override
        public int getItemViewType(int position) {
            return slideLayouts.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(viewType, parent, false);
            return new SlideViewHolder(view);
        }

        /**
         * Left empty because each slide is a static inflated layout with no per-position data to
         * bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        public final class SlideViewHolder extends RecyclerView.ViewHolder {
            public SlideViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Map from view id to the View found for it, created lazily on the first lookup and kept for
     * the life of the activity.
     */
    public HashMap viewCache;

    // Looks up views by id once and caches them
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are the autoboxed ids. A null from findViewById is stored but reads back as null,
        // so a missing view is looked up again on the next call instead of being remembered as
        // absent.
        View view = (View)this.viewCache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }
}
