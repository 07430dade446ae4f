/*
 * Handles the pay button on StripeCardDetailsActivity. When all card fields validate, it shows the
 * progress bar and disables and hides the button so it cannot be pressed again. It then builds
 * confirm params from the card data and activity.clientSecret and starts confirmation through a
 * new Stripe instance kept on the activity.
 */
package app.payment.stripe;

import android.content.Context;
import android.view.View;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;

public final class ConfirmPaymentClickListener implements View.OnClickListener {
    public final StripeCardDetailsActivity activity;
    public ConfirmPaymentClickListener(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override public void onClick(View view) {
        // An invalid card changes nothing on screen and leaves the button usable.
        if (activity.cardWidget.validateAllFields()) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.payButton.setEnabled(false);
            activity.payButton.setVisibility(View.INVISIBLE);
            // Create params
            PaymentMethodCreateParams params = activity.cardWidget.getPaymentMethodCreateParams();
            if (params != null) {
                ConfirmPaymentIntentParams confirmParams =
                        ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                                params, activity.clientSecret);
                Context applicationContext = activity.getApplicationContext();
                // The publishable key is read from PaymentConfiguration, which InitStripeCallback
                // initialises, so this must run after that callback.
                activity.stripe = new Stripe(
                        applicationContext,
                        PaymentConfiguration.getInstance(
                                applicationContext
                        ).getPublishableKey()
                );
                activity.stripe.confirmPayment(activity, confirmParams);
            }
        }
    }
}
