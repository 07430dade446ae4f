package unnamed;

import com.valmelin.luckypayment.billing.PaypalPaymentActivity;

/**
 * Deferred action chosen by position; position 7 loads the PayPal configuration again.
 */
public final class ConfigErrorAction implements Runnable {
    public final int position;
    public final Object obj;

    public ConfigErrorAction(int position, Object obj) {
        this.position = position;
        this.obj = obj;
    }

    @Override
    public void run() {
        if (position != 7) {
            // An unknown position throws a NullPointerException.
            throw null;
        }
        ((PaypalPaymentActivity) obj).loadPayPalConfig();
    }
}
