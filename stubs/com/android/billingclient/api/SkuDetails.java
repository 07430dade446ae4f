// Stand-in for Google Play Billing's SkuDetails: reads a SKU's store JSON. Not the real library.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.a = originalJson;
        this.b = new JSONObject(originalJson);
    }

    // Price text, e.g. "$4.99".
    public String a() {
        return b.optString("price");
    }

    public String b() {
        return b.optString("productId");
    }

    // SKU package name; "" when the store sends none.
    public String d() {
        return b.optString("packageName");
    }

    public String getSku() {
        return b();
    }

    public String getType() {
        return b.optString("type");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
