/*
 * Shows a confirmation summary of a card purchase built from intent extras: payment method,
 * period, profile count, price, currency code and the currency symbol for the currency's locale.
 * The confirm button logs a payment attempt and starts StripeCardDetailsActivity with the very
 * same extras, so both screens read the same keys.
 */
package com.valmelin.luckypayment.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.R;
import com.payment.android.backend.proto.Currency;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class StripePaymentActivity extends AppCompatActivity {

    public String priceValue;
    /**
     * Raw map from boxed view id to view, created on first use by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_payment);
        setTitle(getString(R.string.str_confirm_details));
        String period = getIntent().getStringExtra("period");
        // A missing period is shown and logged as 0.
        if (period == null) {
            period = "0";
        }
        String profiles = String.valueOf(getIntent().getIntExtra("profiles_amount", 0));
        ((TextView) findCachedView(R.id.payment_method)).setText(getResources().getString(R.string.str_payment_method) + "  card");
        ((TextView) findCachedView(R.id.duration)).setText(getResources().getString(R.string.str_subscription_duration) + "  " + period);
        ((TextView) findCachedView(R.id.profiles_amount)).setText(getResources().getString(R.string.str_profiles_amount) + "  " + profiles);
        priceValue = String.valueOf(getIntent().getIntExtra("price", 0));
        Parcelable parcelableExtra = getIntent().getParcelableExtra("currency");
        if (parcelableExtra == null) {
            // Throws NullPointerException when the currency extra, or below it its language or
            // country id, is missing, so the screen cannot open without a complete currency.
            Intrinsics.throwNpe();
        }
        Currency currency = (Currency) parcelableExtra;
        String languageID = currency.getLanguageID();
        if (languageID == null) {
            Intrinsics.throwNpe();
        }
        String countryID = currency.getCountryID();
        if (countryID == null) {
            Intrinsics.throwNpe();
        }
        // Currency.getInstance throws IllegalArgumentException for a locale whose country has no
        // known currency; the symbol is then formatted for that same locale, so language en with
        // country US gives $.
        java.util.Currency javaCurrency = java.util.Currency.getInstance(new Locale(languageID, countryID));
        String symbol = javaCurrency.getSymbol(new Locale(languageID, countryID));
        ((TextView) findCachedView(R.id.price)).setText(getResources().getString(R.string.str_price) + "  " + priceValue);
        ((TextView) findCachedView(R.id.curcode)).setText(getResources().getString(R.string.str_curcode) + "  " + currency.getCode());
        ((TextView) findCachedView(R.id.cursymbol)).setText(getResources().getString(R.string.str_cursymbol) + "  " + symbol);
        // Copied into an effectively final local because period is reassigned above and the
        // anonymous listener cannot capture it otherwise.
        String selectedPeriod = period;
        ((Button) findCachedView(R.id.button_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                App.instance.appsFlyer.logPaymentAttempt("stripe", selectedPeriod, profiles);
                StripePaymentActivity activity = StripePaymentActivity.this;
                Intent intent = new Intent(activity, StripeCardDetailsActivity.class);
                Bundle extras = activity.getIntent().getExtras();
                if (extras == null) {
                    Intrinsics.throwNpe();
                }
                // All extras are forwarded unchanged; a launch intent with no extras throws
                // NullPointerException instead.
                activity.startActivity(intent.putExtras(extras));
            }
        });
    }

    // Looks up a view by id once and caches it.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null from findViewById is cached too, but get then returns null again, so a missing id
        // is looked up anew on each call; found views are returned from the map thereafter.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
