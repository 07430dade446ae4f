/*
 * Tests the two-slide manual: opening it from the methods screen, the dots that mark the current
 * slide, the next button turning into the closing button on the last slide, and skipping from the
 * first slide.
 */
package com.valmelin.luckypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;

/** The manual. */
public class TabsManualActivityTest extends AppTest {

    /**
     * There are exactly two dots. The current one takes the light colour and the other the dark
     * one, so for slide 1, dot 0 is dark and dot 1 is light.
     */
    private static void assertDots(Activity manual, int current) {
        ViewGroup dots = manual.findViewById(R.id.layoutDots);
        assertEquals(2, dots.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(manual.getColor(i == current ? R.color.dot_light_screen : R.color.dot_dark_screen),
                    ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void theManualOpensFromTheMethodsAndPagesThroughTwoSlidesToGotIt() {
        App.authToken = "LP-100001";
        App.countryCode = "us";
        host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
        click("button_manual");
        TabsManualActivity manual = awaitScreen(TabsManualActivity.class);
        ViewPager2 pager = (ViewPager2) host.find("view_pager");
        assertTrue(AppHost.texts(pager).contains(manual.getString(R.string.str_slide1_title)));
        assertDots(manual, 0);

        click("btn_next");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppHost.texts(pager).contains(manual.getString(R.string.str_slide2_title)));
        assertDots(manual, 1);
        assertEquals(manual.getString(R.string.str_gotit), ((TextView) host.find("btn_next")).getText().toString());
        assertFalse(host.find("btn_skip").isShown());
        // After the move, the slide left behind is fully transparent and the shown one fully
        // opaque.
        assertEquals(0f, pager.getChildAt(0).getAlpha(), 0f);
        assertEquals(1f, pager.getChildAt(1).getAlpha(), 0f);

        // On the last slide the same button finishes the manual, uncovering the methods screen.
        click("btn_next");
        assertTrue(manual.isFinishing());
        assertTrue(host.top() instanceof PaymentMethodsActivity);
    }

    @Test
    public void skipClosesTheManualOnTheFirstSlide() {
        // Launched alone, without the methods screen below it.
        Activity manual = host.launch(new Intent(RuntimeEnvironment.getApplication(), TabsManualActivity.class));
        click("btn_skip");
        assertTrue(manual.isFinishing());
    }
}
