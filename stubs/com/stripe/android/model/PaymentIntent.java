// Stand-in for Stripe Android's PaymentIntent: client secret, status and last error as plain fields. Not the real library.
package com.stripe.android.model;

/**
 * Only these three fields are kept. Stripe's PaymentIntent also carries an id, amount, currency
 * and more.
 */
public final class PaymentIntent implements StripeIntent, StripeModel {
    private final String clientSecret;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String clientSecret, Status status, Error lastPaymentError) {
        this.clientSecret = clientSecret;
        this.status = status;
        this.lastPaymentError = lastPaymentError;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
