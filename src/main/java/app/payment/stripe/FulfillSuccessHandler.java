/*
 * Handles the backend's reply to a fulfilment request, as the success callback that
 * PaymentFulfiller delivers on the main thread. A valid payment shows a success dialog ending with
 * the validity end time; any other reply goes to PaymentUtils.handleInvalidPayment.
 */
package app.payment.stripe;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.valmelin.luckypayment.R;
import com.payment.android.backend.proto.FulfilledPaymentResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.payment.PaymentUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ActionLambda;
import unnamed.DialogRunnable;

public final class FulfillSuccessHandler extends Lambda implements Function1 {
    public final String orderId;
    public final Context context;

    public FulfillSuccessHandler(String orderId, Context context) {
        super(1);
        this.orderId = orderId;
        this.context = context;
    }

    @Override
    public Object invoke(Object p1) {
        FulfilledPaymentResponse fulfilledPaymentResponse = (FulfilledPaymentResponse) p1;
        // areEqual against Boolean.TRUE sends both false and null to the invalid branch.
        if (Intrinsics.areEqual(fulfilledPaymentResponse.isValidPayment(), Boolean.TRUE)) {
            Long validUntil = fulfilledPaymentResponse.getValidUntil();
            // validUntil is read as seconds since the epoch (UTC); a missing value counts as 0. The
            // formatter shows it in the local zone, so no zone offset is added here.
            long longValue = (validUntil != null ? validUntil : 0L);
            Context ctx = this.context;
            // Seconds become milliseconds here: a validUntil of 90 gives Date(90000).
            Date date = new Date(longValue * 1000);
            MaterialDialog alertDialogBuilder = new MaterialDialog(ctx);
            alertDialogBuilder.title(null, ctx.getString(R.string.str_payment_success));
            // SimpleDateFormat also uses the default locale, so the full month name follows the
            // device language.
            alertDialogBuilder.message(null, ctx.getString(R.string.str_successful_payment_desc) + " " + new SimpleDateFormat("dd MMMM yyyy HH:mm:ss").format(date), null);
            alertDialogBuilder.icon(R.drawable.thumb_up, null);
            alertDialogBuilder.cornerRadius(16.0F, null);
            // Not cancelable, so back presses and outside taps leave it open; the OK button
            // dismisses it, and onDismiss then runs ActionLambda(2, ctx).
            alertDialogBuilder.cancelable(false);
            ActionLambda dismissAction = new ActionLambda(2, ctx);
            DialogCallbackExtKt.onDismiss(alertDialogBuilder, dismissAction);
            alertDialogBuilder.positiveButton(null, ctx.getString(R.string.ok), null);
            alertDialogBuilder.show();
        } else {
            // The invalid case hands this handler, with its order id and context, to a
            // DialogRunnable with code 9.
            PaymentUtils.handleInvalidPayment(this.context, new DialogRunnable(9, this));
        }
        return Unit.INSTANCE;
    }
}
