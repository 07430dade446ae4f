/*
 * Drives the card payment end to end under Robolectric. enterCard opens the plan screen for a card
 * method, confirms the first plan and fills the card widget. Each test sets Stripe's test flag and
 * the shared backend to an outcome, presses pay, and checks three things: the analytics events,
 * the requests the backend received, and the screen or dialog that follows. The second test moves
 * the default time zone and PaymentFulfiller.zoneOffsetSeconds, which are static, and restores
 * them in a finally block before asserting.
 */
package com.valmelin.luckypayment.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.payment.android.backend.proto.Currency;
import com.payment.android.backend.proto.FulfilledPaymentRequest;
import com.payment.android.backend.proto.PaymentIntentRequest;
import com.payment.android.backend.proto.PaymentMethod;
import com.payment.android.backend.proto.StripeConfigRequest;
import com.stripe.android.Stripe;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.AppTest;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.SelectPlanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.payment.stripe.PaymentFulfiller;
import host.AppHost;
import okio.ByteString;

/** The card payment and its fulfilment. */
public class CardPaymentTest extends AppTest {
    /**
     * The one currency used throughout: passed inside the card method to the plan screen, and
     * passed directly to the card screen in the last test.
     */
    private static final Currency USD = new Currency("US Dollar", "USD", "en", "US", ByteString.EMPTY);
    /**
     * The single fulfilment expected after a card payment: token, "stripe", 10 profiles, "month",
     * price 20, "USD", three null fields that only the Google Pay request fills, and the package
     * name.
     */
    private static final List<FulfilledPaymentRequest> FULFILMENT = List.of(new FulfilledPaymentRequest("LP-100001",
            "stripe", 10, "month", 20, "USD", null, null, null, "com.valmelin.luckypayment", ByteString.EMPTY));

    /** Picks the first plan of the card method as the methods screen would, confirms it and enters a good card. */
    private StripeCardDetailsActivity enterCard() {
        // The same token reappears as the auth token of the payment intent and of the fulfilment
        // request.
        App.authToken = "LP-100001";
        // Launching SelectPlanActivity with the method as a Parcelable extra skips the methods
        // list; clicking row 0 picks the first plan, which the summary below shows as month, 10
        // profiles, price 20.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SelectPlanActivity.class).putExtra("payment_method",
                (Parcelable) new PaymentMethod("stripe", USD, 10, 25, 80, 300, 20, 50, 150, 600, ByteString.EMPTY)));
        ((ViewGroup) host.find("plans_recycler_view")).getChildAt(0).performClick();
        // AppHost.texts indents each text by two spaces and ends it with a newline, so this string
        // matches consecutive lines of the summary screen.
        assertTrue(AppHost.texts(awaitScreen(StripePaymentActivity.class).getWindow().getDecorView()).contains("card\n"
                + "  Duration:  month\n  Profiles:  10\n  Price:  20\n  Currency code:  USD\n  Currency symbol:  $\n"));
        click("button_confirm");
        StripeCardDetailsActivity card = awaitScreen(StripeCardDetailsActivity.class);
        // Card number, expiry and CVC go into the first three children of cardWidget, in that
        // order.
        String[] fields = {"4242424242424242", "12/30", "123"};
        for (int i = 0; i < 3; i++) {
            ((EditText) card.cardWidget.getChildAt(i)).setText(fields[i]);
        }
        // Waits up to 10 s for the pay button to enable; runUntil returns false on timeout and the
        // assertion fails there rather than at a later click.
        assertTrue(host.runUntil(() -> card.payButton.isEnabled(), 10000));
        return card;
    }

    @Test
    public void aDeclinedCardIsLoggedAsFailedAndItsDialogGoesBackToTheMethods() {
        // This test does not call Stripe.setTestPaymentSucceeds, and the payment ends declined.
        enterCard();
        click("buttonPay");
        awaitDialog();

        // Map equality is type-sensitive: the checkout event carries profiles as the string "10",
        // while the failed event below carries the integer 10 and revenue 20.
        assertEquals(Map.of("af_payment_method", "stripe", "af_payment_duration", "month", "af_payment_profiles", "10"),
                event("af_initiated_checkout"));
        PaymentIntentRequest intent = received(PaymentIntentRequest.class).get(0);
        // The expected string joins token, currency, amount and description with spaces; the
        // currency goes out lower-case as "usd".
        assertEquals("LP-100001 usd 20 tracker app android. token: LP-100001. duration: month. profiles amount: 10. price: 20",
                intent.getAuthToken() + " " + intent.getCurrency() + " " + intent.getAmount() + " " + intent.getDescription());
        assertEquals(Map.of("af_revenue", 20, "af_content_type", "month_10_profiles", "af_currency", "USD",
                "af_payment_method", "stripe", "af_payment_duration", "month", "af_payment_profiles", 10),
                event("af_purchase_failed"));
        // event gives null when nothing of that name was logged, so a declined card logs no
        // purchase.
        assertNull(event("af_purchase"));
        clickDialogButton();
        awaitScreen(PaymentMethodsActivity.class);
        assertTrue(received(FulfilledPaymentRequest.class).isEmpty());
    }

    @Test
    public void aPaidCardIsLoggedAndFulfilledAndClosingTheValidUntilDialogFinishesTheTask() {
        // Both Stripe and the backend are set to succeed, so the charge and its fulfilment both go
        // through.
        Stripe.setTestPaymentSucceeds(true);
        backend.setPaymentsPaid(true);
        StripeCardDetailsActivity card = enterCard();
        // Whole seconds taken before the pay click and after the dialog bracket the moment the app
        // dated the subscription.
        long before = System.currentTimeMillis() / 1000;
        // A device two hours east of UTC.
        TimeZone zone = TimeZone.getDefault();
        // The previous zone and offset are kept so the finally block can restore them even when
        // awaitDialog throws.
        int offset = PaymentFulfiller.zoneOffsetSeconds;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // 7200 s is the two hours of GMT+02:00, kept in step with the default zone set just above.
        PaymentFulfiller.zoneOffsetSeconds = 7200;
        click("buttonPay");
        String dialog;
        try {
            dialog = awaitDialog();
        } finally {
            TimeZone.setDefault(zone);
            PaymentFulfiller.zoneOffsetSeconds = offset;
        }
        long after = System.currentTimeMillis() / 1000;

        // Here af_revenue is the string "20", unlike the integer 20 in the failed-purchase event
        // of the declined test.
        assertEquals(Map.of("af_revenue", "20", "af_content_type", "month_10_profiles", "af_currency", "USD",
                "af_payment_method", "stripe", "af_payment_duration", "month", "af_payment_profiles", 10),
                event("af_purchase"));
        assertEquals(FULFILMENT, received(FulfilledPaymentRequest.class));
        // Formats in GMT+02:00, so a payment at 23:00 UTC shows as 01:00 on the following day, 30
        // days on.
        SimpleDateFormat local = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
        local.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        boolean dated = false;
        // The expiry is 30 days after a second the test only knows lies in [before, after]; any
        // match counts. With before = 1000 and after = 1002, three dates are tried.
        for (long s = before; s <= after; s++) {
            dated |= dialog.contains("Your subscription is active until " + local.format(new Date((s + 30 * 86_400L) * 1000)));
        }
        // The dialog text is the failure message, so a mismatch shows the date the app wrote.
        assertTrue(dialog, dated);
        clickDialogButton();
        assertTrue(card.isFinishing());
    }

    @Test
    public void aFailedFulfilmentIsSentAgainByRetryAndAnInvalidOneGoesBackToTheMethods() {
        Stripe.setTestPaymentSucceeds(true);
        enterCard();
        // The charge succeeds, but the backend is unreachable when the fulfilment is sent, and the
        // dialog offers to send it again.
        backend.setReachable(false);
        click("buttonPay");
        assertTrue(awaitDialog().contains("could not be registered yet"));

        // The retry reaches the backend, which setPaymentsPaid was never told to accept, so the
        // app reports "Payment failed".
        backend.setReachable(true);
        clickDialogButton();
        assertTrue(awaitDialog().contains("Payment failed"));
        // Exactly one fulfilment arrived: the attempt made while unreachable was never received.
        assertEquals(FULFILMENT, received(FulfilledPaymentRequest.class));
        clickDialogButton();
        awaitScreen(PaymentMethodsActivity.class);
    }

    @Test
    public void failuresToLoadTheKeyOrTheClientSecretOfferToLoadThatAgain() {
        backend.setReachable(false);
        // The backend refuses a payment intent for a price of 0.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), StripeCardDetailsActivity.class).putExtra("period", "month")
                .putExtra("profiles_amount", 4).putExtra("price", 0).putExtra("currency", (Parcelable) USD));
        // First dialog: the Stripe config could not be loaded while the backend was down.
        awaitDialog();
        backend.setReachable(true);
        // The retry loads the config and sends the first intent, which is refused for price 0,
        // giving the second dialog.
        clickDialogButton();
        awaitDialog();
        clickDialogButton();
        // Two intent requests but a single config request show that the second retry reloaded only
        // the client secret.
        assertTrue(host.runUntil(() -> received(PaymentIntentRequest.class).size() == 2, 10000));
        assertEquals(1, received(StripeConfigRequest.class).size());
    }
}
