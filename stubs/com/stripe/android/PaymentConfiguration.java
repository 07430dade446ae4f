// Stand-in for Stripe Android's PaymentConfiguration: holds the publishable key in memory. Not the real library.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    /**
     * Only memory holds this, so a new process must call init again. Stripe's class also saves the
     * key in SharedPreferences, and its getInstance reloads the key from there.
     */
    private static volatile PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        if (publishableKey == null || publishableKey.trim().isEmpty()) {
            throw new IllegalArgumentException("Invalid Publishable Key: it must not be empty.");
        }
        instance = new PaymentConfiguration(publishableKey);
    }

    public static PaymentConfiguration getInstance(Context context) {
        PaymentConfiguration configuration = instance;
        if (configuration == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        }
        return configuration;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
