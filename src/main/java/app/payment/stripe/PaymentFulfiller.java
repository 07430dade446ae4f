/*
 * Reports a fulfilled payment to the backend and shows the outcome. fulfillPayment wraps the
 * blocking request in FulfillPaymentCallable and runs it on the io scheduler. The result goes to
 * FulfillSuccessHandler and an error to FulfillFailureHandler, both on the main thread. The
 * subscription is added to the caller's CompositeDisposable, so disposing it drops a pending
 * result.
 */
package app.payment.stripe;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public abstract class PaymentFulfiller {
    /**
     * Computed once at class initialization: ZONE_OFFSET is in milliseconds, so 3,600,000 becomes
     * 3600.
     */
    public static int zoneOffsetSeconds = (Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 1000);


    public static final void fulfillPayment(
            Context context, String orderId,
            CompositeDisposable disposables, String productId,
            int periodType, String currencyCode, int priceAmount, String referrer,
            String campaign, String source, String extra) {
        FulfillPaymentCallable callable = new FulfillPaymentCallable<>(
                orderId, productId, periodType, currencyCode,
                priceAmount, referrer, campaign, source, extra,
                context
        );

        // The failure handler keeps the full order details and the disposables, while success
        // needs only the order id and context; subscribeBy takes the error handler before the
        // success handler.
        FulfillFailureHandler failure = new FulfillFailureHandler(orderId, context, disposables, productId, periodType, currencyCode, priceAmount, referrer);
        FulfillSuccessHandler success = new FulfillSuccessHandler(orderId, context);
        // runs the request on a background scheduler and delivers the result on the main thread
        disposables.add(SubscribersKt.subscribeBy(Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), failure, success));
    }

    public static void fulfillPaymentWithDefaults(
            Context context, String orderId,
            CompositeDisposable disposables, String productId,
            int periodType, String currencyCode, int priceAmount, String referrer,
            String campaign, String source, String extra,
            int flags
    ) {
        // Forwards every value except campaign, source and extra, which are set to null, so the
        // request carries nulls for them.
        fulfillPayment(context, orderId, disposables, productId, periodType, currencyCode, priceAmount, referrer, null, null, null);
    }
}
