// Stand-in for AppsFlyer's AppsFlyerProperties: a string map of SDK properties. Not the real library.
package com.appsflyer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private AppsFlyerProperties() {
    }

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    // A null value unsets the key.
    public void set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
