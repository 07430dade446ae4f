/*
 * Receives the fetched publishable key, casts it to String and initialises PaymentConfiguration
 * with it, then asks the activity for a payment intent. A non-String result fails the cast.
 * Setting the key first puts it in place for later reads such as ConfirmPaymentClickListener's.
 */
package app.payment.stripe;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;
import com.stripe.android.PaymentConfiguration;

public final class InitStripeCallback implements io.reactivex.functions.Consumer {
    public final StripeCardDetailsActivity activity;
    public InitStripeCallback(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(Object result) {
        String publishableKey = (String) result;
        PaymentConfiguration.init(activity.getApplicationContext(), publishableKey);
        activity.requestPaymentIntent();
    }
}
