// Stand-in for Stripe Android's Stripe client: confirms through PaymentRelayActivity, declined unless a test sets it paid. Not the real library.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentRelayActivity;

public final class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private static final String EXTRA_CLIENT_SECRET = "com.stripe.android.clientSecret";
    private static final String EXTRA_PAID = "com.stripe.android.paid";

    private static volatile boolean testPaymentSucceeds;

    public Stripe(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: it must not be empty.");
        }
    }

    // For tests only: true makes confirmations succeed instead of being declined.
    public static void setTestPaymentSucceeds(boolean succeeds) {
        testPaymentSucceeds = succeeds;
    }

    // The outcome travels through the relay screen and comes back in onActivityResult.
    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        // Nothing reaches Stripe's servers. The test flag's value at this moment decides the
        // outcome, while the real client confirms over the network and may show authentication
        // before returning.
        Intent intent = new Intent(activity, PaymentRelayActivity.class)
                .putExtra(EXTRA_CLIENT_SECRET, params.getClientSecret())
                .putExtra(EXTRA_PAID, testPaymentSucceeds);
        activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE) {
            return false;
        }
        if (data == null) {
            callback.onError(new IllegalArgumentException("No payment result was returned."));
            return true;
        }
        String clientSecret = data.getStringExtra(EXTRA_CLIENT_SECRET);
        PaymentIntent intent = data.getBooleanExtra(EXTRA_PAID, false)
                ? new PaymentIntent(clientSecret, StripeIntent.Status.Succeeded, null)
                : new PaymentIntent(clientSecret, StripeIntent.Status.RequiresPaymentMethod,
                        new PaymentIntent.Error("Your card was declined."));
        callback.onSuccess(new PaymentIntentResult(intent));
        return true;
    }
}
