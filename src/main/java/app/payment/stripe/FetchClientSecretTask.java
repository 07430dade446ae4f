/*
 * Makes a blocking request to the payment service for a payment intent matching the activity's
 * price and currency, and returns its client secret, so it belongs on a background thread.
 */
package app.payment.stripe;

import app.payment.ApiClients;

import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.billing.StripeCardDetailsActivity;
import com.payment.android.backend.proto.PaymentIntentRequest;
import com.payment.android.backend.proto.PaymentIntentResponse;

import java.util.concurrent.Callable;

public final class FetchClientSecretTask implements Callable {
    public final StripeCardDetailsActivity activity;
    public FetchClientSecretTask(StripeCardDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public Object call() throws Exception {
        // For example, token abc, period month, 4 profiles and price 499 give "tracker app
        // android. token: abc. duration: month. profiles amount: 4. price: 499".
        String description = String.format(
                "tracker app android. token: %s. duration: %s. profiles amount: %d. price: %d",
                App.authToken, activity.period, Integer.valueOf(activity.profilesAmount),
                Integer.valueOf(activity.price));
        // The currency code is lowercased, for example USD becomes usd.
        return ((PaymentIntentResponse) ApiClients.paymentService.getPaymentIntentClientSecret()
                .executeBlocking(new PaymentIntentRequest(App.authToken, activity.currency.getCode().toLowerCase(),
                        Integer.valueOf(activity.price), description, okio.ByteString.EMPTY))).getClientSecret();
    }
}
