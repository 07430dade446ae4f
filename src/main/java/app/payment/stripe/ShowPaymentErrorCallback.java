/*
 * Ignores the error value and asks PaymentUtils.showDialogOnUiThread to show a dialog for the
 * activity, handing it a StripeRequestPaymentIntentRunnable built for the same activity.
 */
package app.payment.stripe;

import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;

import app.payment.PaymentUtils;

public final class ShowPaymentErrorCallback implements io.reactivex.functions.Consumer {
    public final StripeCardDetailsActivity activity;
    public ShowPaymentErrorCallback(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(Object error) {
        PaymentUtils.showDialogOnUiThread(activity, new StripeRequestPaymentIntentRunnable(activity));
    }
}
