// Stand-in for the PayPal Android SDK's PaymentActivity: checks the extras and ends cancelled unless a test set it confirmed. Not the real library.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = 2;

    private static volatile boolean testPaymentConfirmed;

    // For tests only: true makes payments end confirmed instead of cancelled.
    public static void setTestPaymentConfirmed(boolean confirmed) {
        testPaymentConfirmed = confirmed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable config = getIntent().getParcelableExtra(PayPalService.EXTRA_CONFIGURATION);
        Parcelable payment = getIntent().getParcelableExtra(EXTRA_PAYMENT);
        if (!(config instanceof PayPalConfiguration) || !((PayPalConfiguration) config).isValid()
                || !(payment instanceof PayPalPayment) || !((PayPalPayment) payment).isProcessable()) {
            setResult(RESULT_EXTRAS_INVALID);
        } else if (testPaymentConfirmed) {
            PaymentConfirmation confirmation =
                    new PaymentConfirmation(((PayPalConfiguration) config).environment, (PayPalPayment) payment);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CONFIRMATION, confirmation));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
