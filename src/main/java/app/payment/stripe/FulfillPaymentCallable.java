/*
 * Sends the fulfilled-payment call to the backend as a Callable and returns the response. call()
 * builds a FulfilledPaymentRequest from the stored order data plus App.authToken, the app's
 * package name and an empty byte string. It then runs the request with executeBlocking, so the
 * calling thread waits for the reply or an exception; PaymentFulfiller runs it on the io
 * scheduler.
 */
package app.payment.stripe;

import android.content.Context;

import app.payment.ApiClients;
import com.valmelin.luckypayment.App;
import com.payment.android.backend.proto.FulfilledPaymentRequest;
import com.payment.android.backend.proto.FulfilledPaymentResponse;

import java.util.concurrent.Callable;

public final class FulfillPaymentCallable<V> implements Callable<FulfilledPaymentResponse> {
    public final Context context;
    public final String orderId;
    public final String productId;
    public final int periodType;
    public final String currencyCode;
    public final int priceAmount;
    public final String referrer;
    public final String campaign;
    public final String source;
    public final String extra;

    public FulfillPaymentCallable(String orderId, String productId, int periodType, String currencyCode, int priceAmount, String referrer, String campaign, String source, String extra, Context context) {
        this.orderId = orderId;
        this.productId = productId;
        this.periodType = periodType;
        this.currencyCode = currencyCode;
        this.priceAmount = priceAmount;
        this.referrer = referrer;
        this.campaign = campaign;
        this.source = source;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public FulfilledPaymentResponse call() throws Exception {
        // Integer.valueOf boxes the two int fields for the request. Any exception thrown here
        // reaches the Single's error path and so FulfillFailureHandler.
        return ApiClients.paymentService.onNewPaymentFulfilled().executeBlocking(new FulfilledPaymentRequest(
                App.authToken,
                productId,
                Integer.valueOf(periodType),
                currencyCode,
                Integer.valueOf(priceAmount),
                referrer,
                campaign,
                source,
                extra,
                context.getPackageName(),
                okio.ByteString.EMPTY
        ));
    }
}
