// Stand-in for Stripe Android's StripeIntent: an intent's status. Not the real library.
package com.stripe.android.model;

public interface StripeIntent {
    enum Status {
        RequiresPaymentMethod,
        RequiresConfirmation,
        RequiresAction,
        Processing,
        RequiresCapture,
        Canceled,
        Succeeded
    }

    Status getStatus();
}
