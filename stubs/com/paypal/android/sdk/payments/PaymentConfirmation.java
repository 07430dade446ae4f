// Stand-in for the PayPal Android SDK's PaymentConfirmation: the approved payment as JSON. Not the real library.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel in) {
            return new PaymentConfirmation(in.readString(), PayPalPayment.CREATOR.createFromParcel(in), in.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };

    private final String environment;
    private final PayPalPayment payment;
    private final String id;

    PaymentConfirmation(String environment, PayPalPayment payment) {
        // No server is involved: the id is a random UUID with its dashes removed, upper-cased and
        // prefixed with PAY-.
        this(environment, payment, "PAY-" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
    }

    private PaymentConfirmation(String environment, PayPalPayment payment, String id) {
        this.environment = environment;
        this.payment = payment;
        this.id = id;
    }

    public JSONObject toJSONObject() {
        try {
            // This JSON is flat. PayPal's SDK nests the environment under "client", puts id,
            // intent and state under "response", and gives the payment details from getPayment
            // instead.
            return new JSONObject()
                    .put("environment", environment)
                    .put("payment", new JSONObject()
                            .put("amount", payment.amount.toPlainString())
                            .put("currency_code", payment.currencyCode)
                            .put("short_description", payment.shortDescription)
                            .put("intent", payment.paymentIntent))
                    .put("id", id)
                    .put("state", "approved");
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        payment.writeToParcel(dest, flags);
        dest.writeString(id);
    }
}
