/*
 * Error callback for the fulfilment request started by PaymentFulfiller. It ignores the error
 * value and calls PaymentUtils.handleFulfillError for this context, passing itself inside a
 * DialogRunnable with code 8, so the stored order fields and disposables go along with it.
 */
package app.payment.stripe;

import android.content.Context;

import app.payment.PaymentUtils;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.DialogRunnable;

public final class FulfillFailureHandler extends Lambda implements Function1 {
    public final String orderId;
    public final Context context;
    public final CompositeDisposable disposables;
    public final String productId;
    public final int periodType;
    public final String currencyCode;
    public final int priceAmount;
    public final String referrer;

    /**
     * super(1) declares an arity of one, matching Function1.
     */
    public FulfillFailureHandler(String orderId, Context context, CompositeDisposable disposables, String productId, int periodType, String currencyCode, int priceAmount, String referrer) {
        super(1);
        this.orderId = orderId;
        this.context = context;
        this.disposables = disposables;
        this.productId = productId;
        this.periodType = periodType;
        this.currencyCode = currencyCode;
        this.priceAmount = priceAmount;
        this.referrer = referrer;
    }

    @Override
    public Object invoke(Object p1) {
        PaymentUtils.handleFulfillError(context, new DialogRunnable(8, this));
        return Unit.INSTANCE;
    }

}
