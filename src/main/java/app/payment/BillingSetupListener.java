package app.payment;

import android.content.Context;

import com.payment.android.backend.proto.FulfilledPaymentResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.DialogRunnable;

/**
 * Outcome of registering a Google Pay purchase with the backend, as the result and as the error
 * callback: a valid payment shows the success dialog, anything else the failure dialog.
 */
public final class BillingSetupListener extends Lambda implements Function1 {
    public final Context context;

    public BillingSetupListener(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object result) {
        boolean valid = result instanceof FulfilledPaymentResponse
                && Boolean.TRUE.equals(((FulfilledPaymentResponse) result).isValidPayment());
        new DialogRunnable(valid ? 4 : 5, this).run();
        return Unit.INSTANCE;
    }
}
