// Stand-in for Stripe Android's CardMultilineWidget: card number, expiry, CVC and postal code fields with validation. Not the real library.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardMultilineWidget extends LinearLayout {
    /**
     * This pattern also accepts a four-digit year such as 12/2030. Stripe's expiry field takes
     * only MM/YY.
     */
    private static final Pattern EXPIRY = Pattern.compile("\\s*(\\d{1,2})\\s*/\\s*(\\d{2}|\\d{4})\\s*");

    // Children, top to bottom: card number, expiry, CVC, postal code.
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;
    private final EditText postalCodeField;

    public CardMultilineWidget(Context context) {
        this(context, null);
    }

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberField = addField("Card number", InputType.TYPE_CLASS_NUMBER, 23);
        expiryField = addField("MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 7);
        cvcField = addField("CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 4);
        postalCodeField = addField("Postal code", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 10);
    }

    public void setShouldShowPostalCode(boolean shouldShow) {
        postalCodeField.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    // Checks every field, marking each bad one with an error.
    public boolean validateAllFields() {
        boolean numberValid = cardNumber() != null;
        boolean expiryValid = expiry() != null;
        boolean cvcValid = cvc() != null;
        numberField.setError(numberValid ? null : "Your card's number is invalid.");
        expiryField.setError(expiryValid ? null : "Your card's expiration date is invalid.");
        cvcField.setError(cvcValid ? null : "Your card's security code is invalid.");
        return numberValid && expiryValid && cvcValid;
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        if (!validateAllFields()) {
            return null;
        }
        int[] expiry = expiry();
        String postalCode = postalCodeField.getVisibility() == View.VISIBLE
                ? postalCodeField.getText().toString().trim() : null;
        return PaymentMethodCreateParams.createCard(cardNumber(), expiry[0], expiry[1], cvc(),
                postalCode == null || postalCode.isEmpty() ? null : postalCode);
    }

    private EditText addField(String hint, int inputType, int maxLength) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    // The digits of a Luhn-valid 13-19 digit number (spaces and dashes allowed), else null.
    private String cardNumber() {
        String digits = numberField.getText().toString().replaceAll("[\\s-]", "");
        // Any Luhn-valid number of 13 to 19 digits passes. Stripe's widget also detects the card
        // brand and checks the length each brand allows.
        if (!digits.matches("\\d{13,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0 ? digits : null;
    }

    // {month, four-digit year} of a valid expiry not before the current month, else null.
    private int[] expiry() {
        Matcher matcher = EXPIRY.matcher(expiryField.getText().toString());
        if (!matcher.matches()) {
            return null;
        }
        int month = Integer.parseInt(matcher.group(1));
        int year = Integer.parseInt(matcher.group(2));
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < currentYear || (year == currentYear && month < currentMonth)) {
            return null;
        }
        return new int[]{month, year};
    }

    private String cvc() {
        String cvc = cvcField.getText().toString().trim();
        // Three or four digits pass for any card. Stripe's widget ties the CVC length to the card
        // brand.
        return cvc.matches("\\d{3,4}") ? cvc : null;
    }
}
