/*
 * Makes a blocking request to the payment service for Stripe configuration, identified by the auth
 * token and this app's package name. It returns only the publishable key, a String, which is the
 * type InitStripeCallback.accept casts its input to.
 */
package app.payment.stripe;

import app.payment.ApiClients;

import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;
import com.payment.android.backend.proto.StripeConfigRequest;

import java.util.concurrent.Callable;

public final class FetchPublishableKeyTask implements Callable {
    public final StripeCardDetailsActivity activity;
    public FetchPublishableKeyTask(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object call() throws Exception {
        return ApiClients.paymentService.getStripeConfiguration()
                .executeBlocking(new StripeConfigRequest(App.authToken,
                        activity.getApplicationContext().getPackageName(), okio.ByteString.EMPTY))
                .getPublishableKey();
    }
}
