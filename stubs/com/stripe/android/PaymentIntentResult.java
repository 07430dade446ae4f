// Stand-in for Stripe Android's PaymentIntentResult: wraps the confirmed PaymentIntent. Not the real library.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeModel;

public final class PaymentIntentResult implements StripeModel {
    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
