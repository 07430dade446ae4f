/*
 * Groups several posted actions behind one Runnable and picks the work by type. The actions are
 * focusing a dialog button, asking a payment methods activity to reload or recheck its selection,
 * showing payment dialogs, calling PaymentFulfiller, opening PaymentMethodsActivity, and writing
 * an HTTP/2 ping. Each caller passes the object its type works on, so a type paired with the wrong
 * class fails at the cast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;

import app.payment.PaymentUtils;
import app.payment.stripe.FulfillFailureHandler;
import app.payment.stripe.FulfillSuccessHandler;
import app.payment.stripe.PaymentFulfiller;
import app.payment.BillingSetupListener;

import okhttp3.internal.http2.Http2Connection;

/**
 * Runs one of eleven deferred actions chosen by type. Each case casts target, so target's class must
 * match the type.
 */
public final class DialogRunnable implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {

            // Types 0 and 1 both only move focus to the dialog action button.
            case 0: {
                ((DialogActionButton) target).requestFocus();
                return;
            }

            case 1: {
                ((DialogActionButton) target).requestFocus();
                return;
            }

            // Types 2, 3, 6 and 7 reach through a callback object's activity field; type 2 reloads
            // the payment methods and the others recheck the selection.
            case 2:
                ((PaymentMethodsCallback) target).activity.loadPaymentMethods();
                return;

            case 3:
                ((SelectionCheckCallback) target).activity.checkIfAnySelected();
                return;

            // Builds a rounded success dialog with an icon and one OK button. cancelable(false)
            // keeps back presses and outside taps from closing it, and the ActionLambda registered
            // with onDismiss runs once it is dismissed.
            case 4: {
                Context context = ((BillingSetupListener) target).context;
                MaterialDialog dialog = new MaterialDialog(context);
                dialog.title(null, context.getString(R.string.str_payment_success));
                dialog.message(null, context.getString(R.string.str_successful_payment_desc_2), null);
                dialog.icon(R.drawable.thumb_up, null);
                dialog.cornerRadius(16.0F, null);
                dialog.cancelable(false);
                ActionLambda callback = new ActionLambda(3, context);
                DialogCallbackExtKt.onDismiss(dialog, callback);
                dialog.positiveButton(null, context.getString(R.string.ok), null);
                dialog.show();
                return;
            }

            case 5:
                // Type 5 only shows PaymentUtils' OK dialog in the listener's context.
                PaymentUtils.showOkDialog(((BillingSetupListener) target).context, null);
                return;

            case 6:
                ((PaymentMethodsCallback) target).activity.checkIfAnySelected();
                return;

            case 7:
                ((SelectionUpdateCallback) target).activity.checkIfAnySelected();
                return;

            case 8: {
                // Feeds the order fields stored on the failure handler into
                // fulfillPaymentWithDefaults.
                FulfillFailureHandler handler = (FulfillFailureHandler) target;
                PaymentFulfiller.fulfillPaymentWithDefaults(handler.context, handler.orderId, handler.disposables,
                        handler.productId, handler.periodType, handler.currencyCode, handler.priceAmount,
                        handler.referrer, null, null, null, 1792);
                return;
            }

            case 9: {
                // Opens PaymentMethodsActivity from the success handler's context.
                Intent intent = new Intent(((FulfillSuccessHandler) target).context, PaymentMethodsActivity.class);
                ((FulfillSuccessHandler) target).context.startActivity(intent);
                return;
            }

            case 10: {
                // While writePing runs, the thread carries a name built from the connection name,
                // and finally restores the old name even if the write throws; false marks the ping
                // as outgoing rather than a reply.
                String name = "OkHttp " + ((Http2Connection) target).getConnectionName$okhttp() + " ping";
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName(name);
                try {
                    ((Http2Connection) target).writePing(false, 0, 0);
                } finally {
                    thread.setName(oldName);
                }
                return;
            }

            default:
                // An unknown type throws a NullPointerException.
                throw null;
        }
    }

    public DialogRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
