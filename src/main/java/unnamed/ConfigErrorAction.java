package unnamed;

import com.valmelin.luckypayment.billing.PaypalPaymentActivity;

/**
 * Deferred action chosen by type; type 7 loads the PayPal configuration again.
 */
public final class ConfigErrorAction implements Runnable {
    public final int type;
    public final Object target;

    public ConfigErrorAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        if (type != 7) {
            // An unknown type throws a NullPointerException.
            throw null;
        }
        ((PaypalPaymentActivity) target).loadPayPalConfig();
    }
}
