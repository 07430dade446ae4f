// Stand-in for Stripe Android's ApiResultCallback: receives a call's result or error. Not the real library.
package com.stripe.android;

import com.stripe.android.model.StripeModel;

public interface ApiResultCallback<ResultType extends StripeModel> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}
