package app.payment;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmelin.luckypayment.R;

import unnamed.ActionLambda;

/**
 * The app's dialogs and small helpers. Every dialog must be answered with its button.
 */
public final class PaymentUtils {
    private PaymentUtils() {
    }

    /** Something failed; the button retries with the given action. */
    public static void showDialog(Context context, Runnable retry) {
        showMessage(context, R.string.str_error_title, R.string.str_error_desc, R.string.str_retry, new ActionLambda(0, retry));
    }

    /** A Google Pay purchase could not be registered; the button runs the action, if any. */
    public static void showOkDialog(Context context, Runnable action) {
        showMessage(context, R.string.str_payment_failed, R.string.str_payment_failed_desc, R.string.ok, new ActionLambda(1, action));
    }

    /** A screen's configuration could not be loaded; the button retries. */
    public static void handleError(Activity activity, Runnable retry) {
        showDialog(activity, retry);
    }

    /** A paid payment could not be registered with the backend; the button sends it again. */
    public static void handleFulfillError(Context context, Runnable retry) {
        showMessage(context, R.string.str_error_title, R.string.str_fulfil_error_desc, R.string.str_retry, new ActionLambda(0, retry));
    }

    /** The backend did not accept the payment; the button runs the action. */
    public static void handleInvalidPayment(Context context, Runnable action) {
        showMessage(context, R.string.str_payment_failed, R.string.str_payment_failed_desc, R.string.ok, new ActionLambda(4, action));
    }

    /** Shows the retry dialog on the activity's main thread, from whatever thread calls it. */
    public static void showDialogOnUiThread(Activity activity, Runnable retry) {
        activity.runOnUiThread(() -> showDialog(activity, retry));
    }

    /** Runs the action on the activity's main thread. */
    public static void runAction(Activity activity, Runnable action) {
        activity.runOnUiThread(action);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static void showMessage(Context context, int title, int message, int button, ActionLambda action) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.title(null, context.getString(title));
        dialog.message(null, context.getString(message), null);
        dialog.cornerRadius(16.0F, null);
        dialog.cancelable(false);
        dialog.positiveButton(null, context.getString(button), action);
        dialog.show();
    }
}
