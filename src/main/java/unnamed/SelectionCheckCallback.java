package unnamed;

import com.valmelin.luckypayment.PaymentMethodsActivity;

/**
 * Posted when the payment methods screen comes back to the front: a method selected while it was
 * in the background is opened then (DialogRunnable 3).
 */
public final class SelectionCheckCallback {
    public final PaymentMethodsActivity activity;

    public SelectionCheckCallback(PaymentMethodsActivity activity) {
        this.activity = activity;
    }
}
