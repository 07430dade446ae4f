/*
 * Wraps the AppsFlyer SDK for this app's events. The constructor initialises and starts the SDK
 * once for each tracker. Each log method turns its arguments into key/value pairs, and logEvent
 * folds those pairs into a map that goes to the SDK with the stored context.
 */
package app.payment;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * The app's analytics events, sent through AppsFlyer. The developer key is a setting
 * ("luckypayment.appsFlyerDevKey").
 */
public final class AppsFlyerTracker {
    public final Context context;
    public final AppsFlyerLib appsFlyerLib;

    public AppsFlyerTracker(Context context) {
        this.context = context;
        this.appsFlyerLib = AppsFlyerLib.getInstance();
        // init runs before start so that the SDK has its key and context when it starts; an unset
        // property falls back to the given default.
        appsFlyerLib.init(System.getProperty("luckypayment.appsFlyerDevKey", ""), null, context);
        appsFlyerLib.start(context);
    }

    public void setUserId(String userId) {
        appsFlyerLib.setCustomerUserId(userId);
    }

    /** The companion app that opened this one. */
    public void logAppOpen(String appName) {
        logEvent("af_app_opened", new Pair<>("af_app_name", appName));
    }

    public void logPaymentAttempt(String paymentMethod, String period, String profilesAmount) {
        logEvent("af_initiated_checkout",
                new Pair<>("af_payment_method", paymentMethod),
                new Pair<>("af_payment_duration", period),
                new Pair<>("af_payment_profiles", profilesAmount));
    }

    /** The same parameters as the failure event that StripeCardDetailsActivity logs. */
    public void logPurchase(String paymentMethod, String period, int profilesAmount, String price, String currencyCode) {
        logEvent("af_purchase",
                new Pair<>("af_revenue", price),
                new Pair<>("af_content_type", period + "_" + profilesAmount + "_profiles"),
                new Pair<>("af_currency", currencyCode),
                new Pair<>("af_payment_method", paymentMethod),
                new Pair<>("af_payment_duration", period),
                new Pair<>("af_payment_profiles", profilesAmount));
    }

    public void logEvent(String eventName, Pair... params) {
        // LinkedHashMap keeps the parameters in the order they were passed; a repeated key keeps
        // its first position but takes the last value.
        Map<String, Object> values = new LinkedHashMap<>();
        for (Pair param : params) {
            // Every pair's first value must be a String, or this cast throws ClassCastException;
            // the second value goes through untouched and may be any type.
            values.put((String) param.getFirst(), param.getSecond());
        }
        appsFlyerLib.logEvent(context, eventName, values);
    }
}
