package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valmelin.luckypayment.R;
import com.valmelin.luckypayment.TabsManualActivity;

/**
 * Position 0 closes the manual. Position 1 advances one slide and finishes after the last one.
 */
public final class TabNavigationListener implements View.OnClickListener {
    public final int position;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        if (position != 0) {
            if (position != 1) {
                // Any other position throws a NullPointerException.
                throw null;
            }
            TabsManualActivity activity = (TabsManualActivity) this.activity;
            int next = ((ViewPager2) activity.getCachedView(R.id.view_pager)).getCurrentItem() + 1;

            // Past the last slide layout the activity finishes instead of paging. With 3 slides, a
            // press on item 2 finishes.
            if (next < ((TabsManualActivity) this.activity).slideLayouts.size()) {
                ((ViewPager2) ((TabsManualActivity) this.activity).getCachedView(R.id.view_pager)).setCurrentItem(next);
            } else {
                ((TabsManualActivity) this.activity).finish();
            }
            return;
        }
        Activity activity = (TabsManualActivity) this.activity;
        activity.finish();
    }

    public TabNavigationListener(int position, Object activity) {
        this.position = position;
        this.activity = activity;
    }
}
