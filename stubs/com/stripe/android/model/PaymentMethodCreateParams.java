// Stand-in for Stripe Android's PaymentMethodCreateParams: the card details entered. Not the real library.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;
    private final String postalCode;

    private PaymentMethodCreateParams(String number, int expMonth, int expYear, String cvc, String postalCode) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        this.postalCode = postalCode;
    }

    // number: digits only; expYear: four digits; postalCode may be null.
    public static PaymentMethodCreateParams createCard(String number, int expMonth, int expYear, String cvc,
            String postalCode) {
        return new PaymentMethodCreateParams(number, expMonth, expYear, cvc, postalCode);
    }
}
