// Stand-in for AppsFlyer's AppsFlyerLib: keeps a per-install UID and records events in memory; sends nothing. Not the real library.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String PREFS = "appsflyer-data";
    private static final String KEY_UID = "uid";

    // Every logged event in order: name and a copy of its values.
    public final List<Pair<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<>());

    private volatile String devKey;
    private volatile String customerUserId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    // Starting creates the install's UID; it needs init with a dev key first.
    public void start(Context context) {
        if (devKey == null || devKey.trim().isEmpty()) {
            Log.w("AppsFlyer", "start() called without a dev key; call init() first.");
            return;
        }
        getAppsFlyerUID(context);
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    // "<creation time millis>-<random non-negative long>", created once per install.
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new SecureRandom().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString(KEY_UID, uid).commit();
        }
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Map<String, Object> copy = values == null ? new LinkedHashMap<>() : new LinkedHashMap<>(values);
        events.add(new Pair<>(eventName, Collections.unmodifiableMap(copy)));
    }
}
