/*
 * Receives the loaded client secret for StripeCardDetailsActivity. On the thread it is delivered
 * on, it stores the secret, hides the progress bar, then enables and shows the pay button.
 */
package app.payment.stripe;

import android.view.View;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;

public final class ClientSecretLoadedCallback implements io.reactivex.functions.Consumer {
    public final StripeCardDetailsActivity activity;
    public ClientSecretLoadedCallback(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(Object result) {
        // The secret is stored before the button is enabled, so it is already in place when the
        // button can be tapped.
        activity.clientSecret = (String) result;
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.payButton.setEnabled(true);
        activity.payButton.setVisibility(View.VISIBLE);
    }
}
