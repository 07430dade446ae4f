/*
 * Opens StripePaymentActivity from the card details activity, copying every extra of the intent
 * that started the card screen so the same data reaches the payment screen.
 */
package app.payment.stripe;

import android.content.Intent;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;
import com.valmelin.luckypayment.billing.StripePaymentActivity;

public final class OpenStripePaymentRunnable implements Runnable {
    public final StripeCardDetailsActivity activity;
    public OpenStripePaymentRunnable(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startActivity(
                new Intent(activity, StripePaymentActivity.class)
                        .putExtras(activity.getIntent().getExtras())
        );
    }
}
