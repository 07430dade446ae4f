package unnamed;

import android.view.View;

import com.payment.android.backend.proto.PaymentMethod;
import com.valmelin.luckypayment.PaymentMethodsActivity;

/**
 * Click on a payment method row: the method becomes the selected one and is opened
 * (DialogRunnable 7).
 */
public final class SelectionUpdateCallback implements View.OnClickListener {
    public final PaymentMethodsActivity activity;
    public final PaymentMethod method;

    public SelectionUpdateCallback(PaymentMethodsActivity activity, PaymentMethod method) {
        this.activity = activity;
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        activity.selectedMethod = method;
        new DialogRunnable(7, this).run();
    }
}
