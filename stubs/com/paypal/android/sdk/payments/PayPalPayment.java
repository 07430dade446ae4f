// Stand-in for the PayPal Android SDK's PayPalPayment: amount, currency, description and intent of one payment. Not the real library.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

public final class PayPalPayment implements Parcelable {
    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel in) {
            String amount = in.readString();
            return new PayPalPayment(amount == null ? null : new BigDecimal(amount), in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };

    final BigDecimal amount;
    final String currencyCode;
    final String shortDescription;
    final String paymentIntent;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    // A positive amount in a known currency, a description and a known intent.
    boolean isProcessable() {
        if (amount == null || amount.signum() <= 0 || shortDescription == null || shortDescription.trim().isEmpty()
                || !Arrays.asList("sale", "authorize", "order").contains(paymentIntent)) {
            return false;
        }
        try {
            Currency.getInstance(currencyCode);
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount == null ? null : amount.toPlainString());
        dest.writeString(currencyCode);
        dest.writeString(shortDescription);
        dest.writeString(paymentIntent);
    }
}
