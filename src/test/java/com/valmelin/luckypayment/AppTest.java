package com.valmelin.luckypayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.android.billingclient.api.PlayStoreStandIn;
import com.appsflyer.AppsFlyerLib;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import app.payment.Prefs;
import backend.BackendStandIn;
import host.AppHost;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app in its host against the backend stand-in, started once for all tests, with every
 * stand-in back at its default (unpaid, reachable) and the app's static state cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendStandIn backend;
    protected AppHost host = new AppHost(null);

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendStandIn.start();
            System.setProperty("luckypayment.backend", backend.backendUrl());
            System.setProperty("luckypayment.countryLookup", backend.countryLookupUrl());
        }
    }

    @After
    public void resetStandIns() {
        host.run(100);
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            host.stack.get(i).pause().stop().destroy();
        }
        backend.setPaymentsPaid(false);
        backend.setReachable(true);
        backend.received.clear();
        PlayStoreStandIn.setNextPurchaseBought(false);
        Stripe.setTestPaymentSucceeds(false);
        PaymentActivity.setTestPaymentConfirmed(false);
        AppsFlyerLib.getInstance().events.clear();
        Prefs.preferences = null;
        App.paymentMethods.clear();
        App.appsList.clear();
        App.countryCode = null;
    }

    protected static SharedPreferences prefs() {
        return Prefs.getPreferences(RuntimeEnvironment.getApplication());
    }

    protected Activity launchMain(String token, String appName) {
        return host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("auth_token", token).putExtra("app_name", appName));
    }

    /** Runs the app until an activity of that type is on top, and returns it. */
    protected <T extends Activity> T awaitScreen(Class<T> type) {
        assertTrue("no " + type.getSimpleName() + " on top, but " + host.top(),
                host.runUntil(() -> type.isInstance(host.top()), 10000));
        return type.cast(host.top());
    }

    /** Runs the app until a dialog shows, and returns its texts. */
    protected String awaitDialog() {
        assertTrue("no dialog", host.runUntil(() -> host.dialog() != null, 10000));
        return AppHost.texts(host.dialog().getWindow().getDecorView());
    }

    /** Clicks the showing dialog's button. */
    protected void clickDialogButton() {
        Dialog dialog = host.dialog();
        AppHost.first(dialog.getWindow().getDecorView(), DialogActionButton.class).performClick();
        host.run(50);
    }

    protected void click(String idName) {
        assertTrue("no view " + idName, host.runUntil(() -> host.find(idName) != null && host.find(idName).isShown(), 10000));
        host.find(idName).performClick();
        host.run(50);
    }

    /** Opens the methods screen as MainActivity leaves it (token LP-100001, country us) and clicks row n of the list. */
    protected void openMethod(int n) {
        App.authToken = "LP-100001";
        App.countryCode = "us";
        host.launch(new Intent(RuntimeEnvironment.getApplication(), PaymentMethodsActivity.class));
        row("payment_methods_recycler_view", n);
    }

    /** Clicks row n of that list once it shows that many rows. */
    protected void row(String idName, int n) {
        assertTrue("no row " + n, host.runUntil(() -> host.find(idName) instanceof ViewGroup && ((ViewGroup) host.find(idName)).getChildCount() > n, 10000));
        ((ViewGroup) host.find(idName)).getChildAt(n).performClick();
        host.run(50);
    }

    /** The recorded AppsFlyer event of that name (the last one), or null. */
    protected static Map<String, Object> event(String name) {
        Map<String, Object> found = null;
        for (android.util.Pair<String, Map<String, Object>> event : AppsFlyerLib.getInstance().events) {
            if (event.first.equals(name)) {
                found = event.second;
            }
        }
        return found;
    }

    /** The requests of that type that the backend received. */
    protected static <T> java.util.List<T> received(Class<T> type) {
        java.util.List<T> list = new java.util.ArrayList<>();
        synchronized (backend.received) {
            for (Object request : backend.received) {
                if (type.isInstance(request)) {
                    list.add(type.cast(request));
                }
            }
        }
        return list;
    }
}
