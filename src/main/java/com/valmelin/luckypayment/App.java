/*
 * On start-up, restores saved settings into static fields that the rest of the app reads and
 * writes: the Google Pay flag, the stored apps list, the country code and the auth token. The
 * billing manager is built last, after the token is in place. MainActivity later overwrites
 * several of these statics.
 */
package com.valmelin.luckypayment;

import android.app.Application;

import com.payment.android.backend.proto.PaymentMethod;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import app.payment.AppsFlyerTracker;
import app.payment.Prefs;
import app.payment.stripe.BillingManager;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    /**
     * Empty until onCreate restores it, and empty again after a launch without a token.
     */
    public static String authToken = "";
    public static LinkedHashMap<String, PaymentMethod> paymentMethods = new LinkedHashMap<>();
    public static BillingManager paymentSdk;
    public static App instance;
    public static String countryCode;
    /**
     * A LinkedHashSet, so apps keep the order they were added in.
     */
    public static Set<String> appsList = new LinkedHashSet();
    public static final App nullInstance = null;
    /**
     * Stays true until a saved preference says otherwise.
     */
    public static boolean useGpay = true;
    public AppsFlyerTracker appsFlyer;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.appsFlyer = new AppsFlyerTracker(this);
        useGpay = Prefs.getPreferences(getApplicationContext()).getBoolean("should_use_gpay", true);
        Set<String> storedApps = Prefs.getPreferences(getApplicationContext()).getStringSet("apps_list", SetsKt.emptySet());
        if (storedApps != null) {
            // Adds to the existing set rather than replacing it.
            appsList.addAll(storedApps);
        }
        // Stays null when no country has been saved yet.
        countryCode = Prefs.getPreferences(getApplicationContext()).getString("country_code", null);
        String storedToken = Prefs.getPreferences(getApplicationContext()).getString("latest_auth_token", "");
        if (storedToken != null) {
            authToken = storedToken;
            paymentSdk = new BillingManager(getApplicationContext());
            return;
        }
        // Reached only if the stored token is null; it throws NullPointerException, so start-up
        // fails before the billing manager exists.
        Intrinsics.throwNpe();
        throw null;
    }
}
