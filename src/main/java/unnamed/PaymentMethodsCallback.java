package unnamed;

import com.payment.android.backend.proto.PaymentMethod;
import com.payment.android.backend.proto.PaymentMethodsResponse;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.PaymentMethodsActivity;

import app.payment.PaymentUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Result and error callback of PaymentMethodsActivity.loadPaymentMethods. The backend's methods
 * replace the listed ones, keeping the Google Pay method that billing added; a failure shows the
 * dialog whose button loads them again (DialogRunnable 2).
 */
public final class PaymentMethodsCallback extends Lambda implements Function1 {
    public final PaymentMethodsActivity activity;

    public PaymentMethodsCallback(PaymentMethodsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        if (value instanceof Throwable) {
            PaymentUtils.showDialog(activity, new DialogRunnable(2, this));
            return Unit.INSTANCE;
        }
        PaymentMethod googlePay = App.paymentMethods.get("google pay");
        App.paymentMethods.clear();
        for (PaymentMethod method : ((PaymentMethodsResponse) value).getMethod()) {
            App.paymentMethods.put(method.getMethodName(), method);
        }
        if (googlePay != null) {
            App.paymentMethods.put("google pay", googlePay);
        }
        activity.showPaymentMethods();
        // A method chosen while the list was loading is opened now.
        new DialogRunnable(6, this).run();
        return Unit.INSTANCE;
    }
}
