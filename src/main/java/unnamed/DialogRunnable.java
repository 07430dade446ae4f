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
 * Runs one of eleven deferred actions chosen by position. Each case casts obj, so obj's type must
 * match the position.
 */
public final class DialogRunnable implements Runnable {
    public final int position;
    public final Object obj;

    @Override
    public final void run() {
        switch (position) {

            // Cases 0 and 1 do the same thing and move focus to the given dialog button.
            case 0: {
                ((DialogActionButton) obj).requestFocus();
                return;
            }

            case 1: {
                ((DialogActionButton) obj).requestFocus();
                return;
            }

            case 2:
                ((PaymentMethodsCallback) obj).this$0.loadPaymentMethods();
                return;

            case 3:
                ((SelectionCheckCallback) obj).this$0.checkIfAnySelected();
                return;

            // Builds a success dialog on the BillingSetupListener's context with a title, message,
            // icon and OK button. It is then shown immediately.
            case 4: {
                Context context = ((BillingSetupListener) obj).context;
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
                PaymentUtils.showOkDialog(((BillingSetupListener) obj).context, null);
                return;

            // Same callback type as case 2, but this case only rechecks the selection instead of
            // reloading payment methods.
            case 6: {
                PaymentMethodsActivity activity = ((PaymentMethodsCallback) obj).this$0;
                activity.checkIfAnySelected();
                return;
            }

            case 7:
                ((SelectionUpdateCallback) obj).this$0.checkIfAnySelected();
                return;

            case 8: {
                FulfillFailureHandler handler = (FulfillFailureHandler) obj;
                PaymentFulfiller.fulfillPaymentWithDefaults(handler.context, handler.orderId, handler.disposables,
                        handler.productId, handler.periodType, handler.currencyCode, handler.priceAmount,
                        handler.referrer, null, null, null, 1792);
                return;
            }

            case 9: {
                Intent intent = new Intent(((FulfillSuccessHandler) obj).context, PaymentMethodsActivity.class);
                ((FulfillSuccessHandler) obj).context.startActivity(intent);
                return;
            }

            // Names the thread after the connection while it pings. The finally block restores the
            // old name even if the ping throws.
            case 10: {
                String name = "OkHttp " + ((Http2Connection) obj).getConnectionName$okhttp() + " ping";
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName(name);
                try {
                    ((Http2Connection) obj).writePing(false, 0, 0);
                } finally {
                    thread.setName(oldName);
                }
                return;
            }

            default:
                // An unknown position throws a NullPointerException.
                throw null;
        }
    }

    public DialogRunnable(int position, Object obj) {
        this.position = position;
        this.obj = obj;
    }
}
