// Stand-in for Stripe Android's StripeModel: marker for API result objects. Not the real library.
package com.stripe.android.model;

public interface StripeModel {
}
