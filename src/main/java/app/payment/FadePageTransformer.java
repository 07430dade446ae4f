package app.payment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The manual's page transformer: a page fades as it moves away from the centre.
 */
public final class FadePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
