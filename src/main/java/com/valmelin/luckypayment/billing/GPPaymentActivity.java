/*
 * Shows a confirmation screen for a Google Play purchase, filling labels from the launching
 * Intent's extras and from the SkuDetails that App.paymentSdk holds for the given sku. On confirm
 * it logs a payment attempt and shows a notice dialog whose OK button is given a BuyIntentLauncher
 * for this activity through ActionLambda. Views are found through getCachedView, which keeps each
 * lookup by id.
 */
package com.valmelin.luckypayment.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.R;
import com.payment.android.backend.proto.Currency;

import java.util.HashMap;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import app.payment.stripe.BuyIntentLauncher;

import unnamed.ActionLambda;

public final class GPPaymentActivity extends AppCompatActivity {

    public String sku;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_payment);
        setTitle(getString(R.string.str_confirm_details));
        String period;
        int profilesAmount;
        period = getIntent().getStringExtra("period");
        // A missing period extra is shown as "0" instead of failing; a missing profiles_amount
        // likewise defaults to 0.
        if (period == null) {
            period = "0";
        }
        profilesAmount = getIntent().getIntExtra("profiles_amount", 0);
        String profilesAmountString = String.valueOf(profilesAmount);
        ((TextView) getCachedView(R.id.payment_method)).setText(getResources().getString(R.string.str_payment_method) + "  " + "google pay");
        ((TextView) getCachedView(R.id.duration)).setText(getResources().getString(R.string.str_subscription_duration) + "  " + period);
        ((TextView) getCachedView(R.id.profiles_amount)).setText(getResources().getString(R.string.str_profiles_amount) + "  " + profilesAmountString);
        sku = getIntent().getStringExtra("sku");
        // The sku extra is required: without it, creation stops with a NullPointerException before
        // the price label is set.
        if (sku == null) {
            throw new NullPointerException();
        }
        // When the map has no entry for this sku, the conditional yields null and the price label
        // ends in the text "null".
        SkuDetails skuDetails = App.paymentSdk.skuDetailsMap.get(sku);
        ((TextView) getCachedView(R.id.price)).setText(getResources().getString(R.string.str_price) + "  " + (skuDetails != null ? skuDetails.a() : null));

        Currency currency = getIntent().getParcelableExtra("currency");
        // The currency's language and country ids form the locale; Currency.getInstance(Locale)
        // throws IllegalArgumentException for a locale whose country has no supported currency.
        // The symbol is then formatted for that same locale.
        java.util.Currency javaCurrency = java.util.Currency.getInstance(new Locale(currency.getLanguageID(), currency.getCountryID()));
        Locale locale = new Locale(currency.getLanguageID(), currency.getCountryID());
        String symbol = javaCurrency.getSymbol(locale);
        ((TextView) getCachedView(R.id.curcode)).setText(getResources().getString(R.string.str_curcode) + "  " + currency.getCode());
        ((TextView) getCachedView(R.id.cursymbol)).setText(getResources().getString(R.string.str_cursymbol) + "  " + symbol);
        // period is reassigned above, so it is not effectively final and the anonymous listener
        // cannot capture it; this final copy is captured instead.
        final String selectedPeriod = period;
        ((Button) getCachedView(R.id.button_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                App.instance.appsFlyer.logPaymentAttempt("google_pay", selectedPeriod, profilesAmountString);
                GPPaymentActivity activity = GPPaymentActivity.this;
                BuyIntentLauncher launcher = new BuyIntentLauncher(activity);
                // Notice dialog; its positive button is handled by the purchase action
                MaterialDialog dialog = new MaterialDialog(activity);
                dialog.title(null, activity.getString(R.string.str_you_should_know));
                dialog.message(null, activity.getString(R.string.str_you_should_know_desc), null);
                dialog.cornerRadius(16.0F, null);
                dialog.cancelable(true);
                // The launcher is reachable only through this positive-button action, so
                // cancelling the dialog, which cancelable(true) allows, does not pass it anywhere.
                dialog.positiveButton(null, activity.getString(R.string.ok), new ActionLambda(0, launcher));
                dialog.show();
            }
        });
    }

    public View getCachedView(int resId) {
        // A null from findViewById is stored but reads back as null, so that id is looked up again
        // on the next call.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }
}
