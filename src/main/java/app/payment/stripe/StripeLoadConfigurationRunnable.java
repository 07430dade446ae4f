/*
 * Wraps StripeCardDetailsActivity.loadConfiguration in a Runnable; run calls it on whichever
 * thread executes the runnable.
 */
package app.payment.stripe;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;

public class StripeLoadConfigurationRunnable implements Runnable {

    public final StripeCardDetailsActivity activity;

    public StripeLoadConfigurationRunnable(StripeCardDetailsActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadConfiguration();
    }

}
