/*
 * Wraps StripeCardDetailsActivity.requestPaymentIntent in a Runnable; run calls it on whichever
 * thread executes the runnable.
 */
package app.payment.stripe;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;

public class StripeRequestPaymentIntentRunnable implements Runnable {

    public final StripeCardDetailsActivity activity;

    public StripeRequestPaymentIntentRunnable(StripeCardDetailsActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPaymentIntent();
    }
}
