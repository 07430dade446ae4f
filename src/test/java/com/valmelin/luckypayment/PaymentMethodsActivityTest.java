/*
 * Tests the payment methods screen. It covers the list built from the backend's methods plus the
 * Google Pay method that billing adds, opening a method's plans, the token check, the retry dialog
 * after a failed load and the support dialog. Most tests open the screen directly, with App's
 * token and country set as MainActivity would leave them.
 */
package com.valmelin.luckypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.payment.android.backend.proto.PaymentMethodsRequest;
import com.payment.android.backend.proto.TokenValidityRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.payment.PaymentUtils;
import host.AppHost;

/** The payment methods, token entry and support. */
public class PaymentMethodsActivityTest extends AppTest {

    /**
     * Launching the screen directly skips MainActivity, so the token and country that MainActivity
     * would store in App are set here first.
     */
    private void open() {
        App.authToken = "LP-100001";
        App.countryCode = "us";
        host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
    }

    private int rows() {
        return ((ViewGroup) host.find("payment_methods_recycler_view")).getChildCount();
    }

    @Test
    public void theMethodsForTheUsersCountryAreListedAndAChosenOneOpensItsPlans() {
        prefs().edit().putBoolean("privacy_policy_confirmed", true).apply();
        launchMain("LP-100001", "com.example.tracker");
        PaymentMethodsActivity screen = awaitScreen(PaymentMethodsActivity.class);
        // Three rows: the two methods from the backend plus Google Pay.
        assertTrue(host.runUntil(() -> rows() == 3, 10000));

        // The first methods request must carry the launch token, this package and the looked-up
        // country.
        PaymentMethodsRequest request = received(PaymentMethodsRequest.class).get(0);
        assertEquals(Arrays.asList("LP-100001", screen.getPackageName(), "us"),
                Arrays.asList(request.getAuthToken(), request.getPackageName(), request.getCountryCode()));
        // Google Pay comes last because PaymentMethodsCallback puts it back after the backend's
        // methods, and this assertion needs the map to keep insertion order.
        assertEquals(Arrays.asList("stripe", "paypal", "google pay"), Arrays.asList(App.paymentMethods.keySet().toArray()));
        ViewGroup list = (ViewGroup) host.find("payment_methods_recycler_view");
        assertEquals("  stripe\n  paypal\n  google pay\n", AppHost.texts(list));
        assertEquals(PaymentUtils.dpToPx(screen, 8), list.getChildAt(0).getTop());

        // Row 1 is paypal; clicking it makes it the selected method and opens the plan screen with
        // it as an extra.
        list.getChildAt(1).performClick();
        SelectPlanActivity plans = awaitScreen(SelectPlanActivity.class);
        // The method comes out of the intent equal to the one in App, so parcelling keeps every
        // field.
        assertEquals(App.paymentMethods.get("paypal"), plans.getIntent().getParcelableExtra("payment_method"));
    }

    @Test
    public void aValidTokenBecomesTheAppsTokenAndTheMethodsReloadForIt() {
        open();
        assertTrue(host.runUntil(() -> rows() > 0, 10000));
        ((EditText) host.find("tokenTextView")).setText("LP-100002");
        click("button_check_token");

        // A second methods request means the list reloaded for the new token.
        assertTrue(host.runUntil(() -> received(PaymentMethodsRequest.class).size() == 2, 10000));
        assertEquals("LP-100002", received(PaymentMethodsRequest.class).get(1).getAuthToken());
        assertEquals("LP-100002", App.authToken);
        assertEquals("LP-100002", prefs().getString("latest_auth_token", null));
    }

    @Test
    public void anEmptyFieldSendsNothingAndAnUnknownTokenIsReportedAndNotKept() {
        open();
        assertTrue(host.runUntil(() -> rows() > 0, 10000));
        // An empty field sends no token check, so the single check counted below is the one for
        // LP-999999.
        click("button_check_token");
        ((EditText) host.find("tokenTextView")).setText("LP-999999");
        click("button_check_token");

        String invalid = RuntimeEnvironment.getApplication().getString(R.string.str_token_invalid);
        assertTrue(host.runUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(1, received(TokenValidityRequest.class).size());
        assertEquals("LP-100001", App.authToken);
        assertEquals(1, received(PaymentMethodsRequest.class).size());
    }

    @Test
    public void aFailedLoadShowsADialogWhoseButtonLoadsTheMethodsAgain() {
        backend.setReachable(false);
        open();
        awaitDialog();

        backend.setReachable(true);
        clickDialogButton();
        // Asks only for the backend's two methods, whether or not Google Pay is listed yet.
        assertTrue(host.runUntil(() -> rows() >= 2, 10000));
    }

    @Test
    public void supportOffersAnEmailToTheContactAddressAndTheStorePage() throws InterruptedException {
        open();
        click("button_support");
        assertTrue(awaitDialog().contains("Contact us by email\n  Rate the app"));
        RecyclerView options = AppHost.first(host.dialog().getWindow().getDecorView(), RecyclerView.class);

        // The host would take the started intents, so they are read here before it runs again.
        options.getChildAt(1).performClick();
        // The store option starts its intent at once, so the intent can be read straight after the
        // click.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.valmelin.luckypayment", store.getAction() + " " + store.getData());

        options.getChildAt(0).performClick();
        Intent chooser = null;
        // The mail chooser is not started at once, so the loop idles the main looper every 20 ms
        // for up to 500 rounds, about ten seconds.
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The chooser wraps the mail intent, which is read from its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@valmelin.example", mail.getAction() + " " + mail.getData());
    }
}
