/*
 * Tests the plan screen: the four rows for a method, the switch between two profile counts, and
 * the intent each row starts for the method's payment screen. row() takes each started intent from
 * the shadow application instead of letting the host open it. It sums each intent up as one line,
 * so a whole run can be compared as one string.
 */
package com.valmelin.luckypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.payment.android.backend.proto.Currency;
import com.payment.android.backend.proto.PaymentMethod;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.AppHost;
import okio.ByteString;

/** The plan choice. */
public class SelectPlanActivityTest extends AppTest {
    /**
     * The last argument is the message's unknown fields, left empty.
     */
    private static final Currency EUR = new Currency("Euro", "EUR", "de", "DE", ByteString.EMPTY);

    private void open(PaymentMethod method) {
        // The cast picks the Parcelable overload of putExtra.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SelectPlanActivity.class)
                .putExtra("payment_method", (Parcelable) method));
    }

    private String rows() {
        return AppHost.texts(host.find("plans_recycler_view"));
    }

    /** Clicks row n and returns what it started (left unopened) as "Screen period profiles price currency sku". */
    private String row(int n) {
        ((ViewGroup) host.find("plans_recycler_view")).getChildAt(n).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("period") + " "
                + i.getIntExtra("profiles_amount", 0) + " " + i.getIntExtra("price", 0) + " "
                + ((Currency) i.getParcelableExtra("currency")).getCode() + " " + i.getStringExtra("sku");
    }

    @Test
    public void theRowsShowTheSwitchedProfilesPricesAndOpenThePaymentScreenWithThatPlan() {
        // The last four prices belong to 10 profiles and show first. After the switch, the first
        // four show with 4 profiles, so row 0 starts "month 10 18" before the switch and "month 4
        // 9" after it.
        open(new PaymentMethod("stripe", EUR, 9, 23, 75, 280, 18, 46, 140, 560, ByteString.EMPTY));
        String plans = rows();
        for (int n = 0; n < 4; n++) {
            plans += row(n) + "\n";
        }
        host.find("profilesAmountSwitch").performClick();
        plans += rows();
        for (int n = 0; n < 4; n++) {
            plans += row(n) + "\n";
        }
        assertEquals("  1 month: 18 € (EUR)\n  3 months: 46 € (EUR)\n  1 year: 140 € (EUR)\n  10 years: 560 € (EUR)\n"
                + "StripePaymentActivity month 10 18 EUR null\nStripePaymentActivity 3 months 10 46 EUR null\n"
                + "StripePaymentActivity year 10 140 EUR null\nStripePaymentActivity 10 years 10 560 EUR null\n"
                + "  1 month: 9 € (EUR)\n  3 months: 23 € (EUR)\n  1 year: 75 € (EUR)\n  10 years: 280 € (EUR)\n"
                + "StripePaymentActivity month 4 9 EUR null\nStripePaymentActivity 3 months 4 23 EUR null\n"
                + "StripePaymentActivity year 4 75 EUR null\nStripePaymentActivity 10 years 4 280 EUR null\n", plans);
    }

    @Test
    public void paypalOpensItsScreenAndGooglePayItsScreenWithTheStoreSku() {
        open(new PaymentMethod("paypal", EUR, 10, 25, 80, 300, 20, 50, 150, 600, ByteString.EMPTY));
        // Row 2 is the year plan, with 10 profiles and the seventh value, 150, as its price.
        assertEquals("PaypalPaymentActivity year 10 150 EUR null", row(2));

        // The Google Pay method is added to App later, so the test waits for it.
        assertTrue(host.runUntil(() -> App.paymentMethods.containsKey("google pay"), 10000));
        open(App.paymentMethods.get("google pay"));
        String plans = rows() + row(0);
        host.find("profilesAmountSwitch").performClick();
        plans += "\n" + rows() + row(0);
        // Google Pay lists one row, priced from the store. It passes price 0, USD and a store sku
        // instead of the method's own prices.
        assertEquals("  1 month: $9.99\nGPPaymentActivity month 10 0 USD 10_profiles_1_month\n"
                + "  1 month: $4.99\nGPPaymentActivity month 4 0 USD 4_profiles_1_month", plans);
    }
}
