/*
 * Opens PaymentMethodsActivity from the card details activity with a plain intent that carries no
 * extras or flags.
 */
package app.payment.stripe;

import android.content.Intent;

import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;

public final class OpenPaymentMethodsRunnable implements Runnable {
    public final StripeCardDetailsActivity activity;
    public OpenPaymentMethodsRunnable(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PaymentMethodsActivity.class));
    }
}
