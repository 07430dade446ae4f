// Stand-in for the PayPal Android SDK's PayPalConfiguration: environment, client id and merchant details. Not the real library.
package com.paypal.android.sdk.payments;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    /**
     * Unlike the PayPal SDK, which also offers a no-network environment, this stub defines only
     * sandbox and live, and isValid accepts no other.
     */
    public static final String ENVIRONMENT_PRODUCTION = "live";

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel in) {
            return new PayPalConfiguration()
                    .environment(in.readString())
                    .clientId(in.readString())
                    .merchantName(in.readString())
                    .merchantPrivacyPolicyUri(Uri.CREATOR.createFromParcel(in))
                    .merchantUserAgreementUri(Uri.CREATOR.createFromParcel(in));
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };

    String environment;
    String clientId;
    String merchantName;
    Uri merchantPrivacyPolicyUri;
    Uri merchantUserAgreementUri;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PayPalConfiguration merchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public PayPalConfiguration merchantPrivacyPolicyUri(Uri uri) {
        this.merchantPrivacyPolicyUri = uri;
        return this;
    }

    public PayPalConfiguration merchantUserAgreementUri(Uri uri) {
        this.merchantUserAgreementUri = uri;
        return this;
    }

    // A known environment and a client id.
    boolean isValid() {
        return (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment))
                && clientId != null && !clientId.trim().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(environment);
        dest.writeString(clientId);
        dest.writeString(merchantName);
        Uri.writeToParcel(dest, merchantPrivacyPolicyUri);
        Uri.writeToParcel(dest, merchantUserAgreementUri);
    }
}
