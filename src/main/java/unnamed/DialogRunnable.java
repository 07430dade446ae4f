package unnamed;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;

import app.payment.PaymentUtils;
import app.payment.stripe.FulfillFailureHandler;
import app.payment.stripe.FulfillSuccessHandler;
import app.payment.stripe.PaymentFulfiller;
import app.payment.BillingSetupListener;

import s.f1.h.s_2;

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
                n.a.a.e dialog = new n.a.a.e(context, null, 2);
                n.a.a.e.i(dialog, null, context.getString(R.string.str_payment_success), 1);
                n.a.a.e.f(dialog, null, context.getString(R.string.str_successful_payment_desc_2), null, 5);
                n.a.a.e.c(dialog, R.drawable.thumb_up, null, 2);
                n.a.a.e.b(dialog, 16.0F, null, 2);
                dialog.a(false);
                DialogButtonCallback callback = new DialogButtonCallback(3, context);
                dialog.W1.add(callback);
                dialog.setOnDismissListener(new n.a.a.j.a(dialog));
                n.a.a.e.g(dialog, null, context.getString(R.string.ok), null, 5);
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
                PaymentFulfiller.showFailedDialog(handler.context, handler.url, handler.clientToken,
                        handler.paymentException, handler.payToken, handler.attemptFail, handler.attemptCount,
                        handler.activity, null, null, null, 1792);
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
                String name = "OkHttp " + ((s_2) obj).x + " ping";
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName(name);
                try {
                    ((s_2) obj).I(false, 0, 0);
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
