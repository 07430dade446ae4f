/*
 * Tests the PayPal path. Picking the first plan of the PayPal method opens its screen, which loads
 * a config from the backend and starts PayPalService. serviceStarted detects that start from the
 * lines AppHost prints into log. The PayPal SDK's test flag, or a result fed in directly, then
 * decides between two outcomes: a fulfilment and purchase event, or a toast and a return to the
 * methods list.
 */
package com.valmelin.luckypayment.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.payment.android.backend.proto.FulfilledPaymentRequest;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.valmelin.luckypayment.AppTest;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.AppHost;

/** The PayPal payment. */
public class PaypalPaymentTest extends AppTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    {
        // Assigned before each test runs, so the host prints into log, where serviceStarted looks.
        host = new AppHost(new PrintStream(log, true));
    }

    private boolean serviceStarted() {
        // AppHost prints "-> service <name> started" on each service start; this waits up to 3 s
        // for PayPal's.
        return host.runUntil(() -> log.toString().contains("service PayPalService started"), 3000);
    }

    @Test
    public void aConfirmedPaymentIsLoggedAndFulfilled() {
        openMethod(1);
        row("plans_recycler_view", 0);
        String texts = AppHost.texts(awaitScreen(PaypalPaymentActivity.class).getWindow().getDecorView());
        // PayPal's first plan costs 22, where the card test's costs 20.
        assertTrue(texts, texts.contains("Profiles:  10") && texts.contains("Price:  22") && texts.contains("symbol:  $"));
        assertTrue(serviceStarted());

        PaymentActivity.setTestPaymentConfirmed(true);
        click("button_confirm");
        // The fulfilment follows the confirmed result asynchronously, so the test waits up to 10 s
        // for it.
        assertTrue(host.runUntil(() -> !received(FulfilledPaymentRequest.class).isEmpty(), 10000));
        FulfilledPaymentRequest sent = received(FulfilledPaymentRequest.class).get(0);
        assertEquals(new FulfilledPaymentRequest("LP-100001", "paypal", 10, "month", 22, "USD", null, null, null,
                "com.valmelin.luckypayment", okio.ByteString.EMPTY), sent);
        assertEquals("paypal", event("af_purchase").get("af_payment_method"));
    }

    @Test
    public void cancelledInvalidAndOtherResultsToastAndGoBackToTheMethods() {
        openMethod(1);
        row("plans_recycler_view", 0);
        PaypalPaymentActivity paypal = awaitScreen(PaypalPaymentActivity.class);
        assertTrue(serviceStarted());
        // Without the confirmed flag the result is a cancel: a str_cancel toast and the methods
        // screen.
        click("button_confirm");
        awaitScreen(PaymentMethodsActivity.class);
        assertEquals(paypal.getString(R.string.str_cancel), ShadowToast.getTextOfLatestToast());

        int[] results = {PaymentActivity.RESULT_EXTRAS_INVALID, 5};
        int[] toasts = {R.string.str_invalid, R.string.str_unknown_result_received};
        for (int i = 0; i < results.length; i++) {
            // The remaining results are fed directly with request code 7777 and no data:
            // RESULT_EXTRAS_INVALID, then 5, which maps to the unknown-result toast; each also
            // starts the methods screen.
            shadowOf(paypal).callOnActivityResult(7777, results[i], null);
            assertEquals(paypal.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            assertEquals(PaymentMethodsActivity.class.getName(),
                    shadowOf(paypal).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(received(FulfilledPaymentRequest.class).isEmpty());
        assertNull(event("af_purchase"));
    }

    @Test
    public void aConfigThatCannotBeLoadedOffersARetryThatLoadsItAgain() {
        openMethod(1);
        // The backend goes down only after the methods screen opened, so only the config load on
        // the PayPal screen fails.
        backend.setReachable(false);
        row("plans_recycler_view", 0);
        assertTrue(awaitDialog().contains("Retry"));
        // PayPalService is not started while the config is missing; the retry below starts it.
        assertFalse(log.toString().contains("PayPalService"));

        backend.setReachable(true);
        clickDialogButton();
        assertTrue(serviceStarted());
    }
}
