// Stand-in for AndroidX ViewPager2: builds one page per adapter item and shows only the current one, filling the pager (no swiping). Not the real library.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends ViewGroup {

    private RecyclerView.Adapter<?> adapter;
    private int currentItem;
    private PageTransformer pageTransformer;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final Runnable rebind = this::onDataChanged;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(rebind);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(rebind);
        }
        rebuildPages();
        currentItem = 0;
        showCurrentPage();
        notifySelected();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Switches at once with no smooth scroll, unlike AndroidX, where setCurrentItem(int) animates;
     * an out-of-range item is clamped to the first or last page in both.
     */
    public void setCurrentItem(int item) {
        int clamped = Math.max(0, Math.min(item, getChildCount() - 1));
        if (clamped == currentItem) {
            return;
        }
        currentItem = clamped;
        showCurrentPage();
        notifySelected();
    }

    /**
     * No unregister call exists here, unlike AndroidX's unregisterOnPageChangeCallback, so a
     * callback stays for the pager's life.
     */
    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void setPageTransformer(PageTransformer transformer) {
        pageTransformer = transformer;
        showCurrentPage();
    }

    private void onDataChanged() {
        int previous = currentItem;
        rebuildPages();
        currentItem = Math.max(0, Math.min(currentItem, getChildCount() - 1));
        showCurrentPage();
        if (currentItem != previous) {
            notifySelected();
        }
    }

    private void rebuildPages() {
        removeAllViews();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                addView(createBoundView(adapter, this, position));
            }
        }
    }

    private static <VH extends RecyclerView.ViewHolder> View createBoundView(
            RecyclerView.Adapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private void showCurrentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setVisibility(i == currentItem ? VISIBLE : GONE);
            // Positions are whole numbers here since pages never move; AndroidX also passes
            // fractions while a page is being swiped.
            if (pageTransformer != null) {
                // Negative positions are pages before the current one, positive ones after it.
                pageTransformer.transformPage(page, i - currentItem);
            }
        }
        requestLayout();
    }

    private void notifySelected() {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int widest = 0;
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (page.getVisibility() != GONE) {
                page.measure(getChildMeasureSpec(widthSpec, horizontalPadding, LayoutParams.MATCH_PARENT),
                        getChildMeasureSpec(heightSpec, verticalPadding, LayoutParams.MATCH_PARENT));
                widest = Math.max(widest, page.getMeasuredWidth());
                tallest = Math.max(tallest, page.getMeasuredHeight());
            }
        }
        int width = resolveSize(widest + horizontalPadding, widthSpec);
        int height = resolveSize(tallest + verticalPadding, heightSpec);
        setMeasuredDimension(width, height);
        // Pages always fill the pager, whatever their own layout params say.
        int pageWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (page.getVisibility() != GONE) {
                page.measure(pageWidth, pageHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            if (page.getVisibility() != GONE) {
                page.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + page.getMeasuredWidth(), getPaddingTop() + page.getMeasuredHeight());
            }
        }
    }

    /**
     * Only onPageSelected exists here; AndroidX's onPageScrolled and onPageScrollStateChanged are
     * absent, so no scroll progress is reported.
     */
    public abstract static class OnPageChangeCallback {

        public void onPageSelected(int position) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
