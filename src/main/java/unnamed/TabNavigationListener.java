/*
 * Handles clicks for TabsManualActivity, either closing it or paging its ViewPager2 forward.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valmelin.luckypayment.R;
import com.valmelin.luckypayment.TabsManualActivity;

/**
 * Type 0 closes the manual. Type 1 advances one slide and finishes after the last one.
 */
public final class TabNavigationListener implements View.OnClickListener {
    public final int type;
    /**
     * Must be a TabsManualActivity, since it is cast on every click.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (type != 0) {
            if (type != 1) {
                // Any other type throws a NullPointerException.
                throw null;
            }
            TabsManualActivity activity = (TabsManualActivity) this.activity;
            // next is one past the page shown. With three slides and page 2 showing, next is 3,
            // which is not below 3, so the activity finishes instead of paging.
            int next = ((ViewPager2) activity.getCachedView(R.id.view_pager)).getCurrentItem() + 1;

            if (next < activity.slideLayouts.size()) {
                ((ViewPager2) activity.getCachedView(R.id.view_pager)).setCurrentItem(next);
            } else {
                activity.finish();
            }
            return;
        }
        ((TabsManualActivity) this.activity).finish();
    }

    public TabNavigationListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }
}
