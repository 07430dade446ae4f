// Stand-in for the Google Play Store app behind the billing library: SKU table, buy intents and purchase outcomes, all in memory. Not the real store.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import n.b.a.a.c;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStoreStandIn {
    // productId, type, price text, price amount micros, currency code
    private static final String[][] SKUS = {
            {"4_profiles_1_month", "subs", "$4.99", "4990000", "USD"},
            {"10_profiles_1_month", "subs", "$9.99", "9990000", "USD"},
    };
    // What the store answers when a connecting client asks about a capability; anything else is unsupported.
    private static final List<String> CAPABILITIES = Arrays.asList("subscriptions", "extraParams", "api9", "api15");
    private static final int MAX_API_VERSION = 15;

    private static final Map<PendingIntent, Bundle> BUY_INTENTS = new HashMap<>();
    private static final AtomicInteger REQUEST_CODES = new AtomicInteger();
    private static final Random RANDOM = new Random();
    private static volatile c lastClient;
    private static volatile boolean nextPurchaseBought;

    private PlayStoreStandIn() {
    }

    // For tests only: true makes purchases end bought instead of cancelled (until set back to false).
    public static void setNextPurchaseBought(boolean bought) {
        nextPurchaseBought = bought;
    }

    public static void connect(c client) {
        lastClient = client;
    }

    static c connectedClient() {
        return lastClient;
    }

    public static boolean supports(String capability) {
        return CAPABILITIES.contains(capability);
    }

    // The details JSON of each known SKU of that type among skus.
    public static List<String> querySkuDetails(String skuType, List<String> skus) {
        List<String> answer = new ArrayList<>();
        for (String sku : skus) {
            String[] row = find(sku);
            if (row == null || !row[1].equals(skuType)) {
                continue;
            }
            try {
                answer.add(new JSONObject()
                        .put("productId", row[0])
                        .put("type", row[1])
                        .put("price", row[2])
                        .put("price_amount_micros", Long.parseLong(row[3]))
                        .put("price_currency_code", row[4])
                        .toString());
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return answer;
    }

    // Answers a buy-intent request: RESPONSE_CODE, DEBUG_MESSAGE and, on 0, BUY_INTENT.
    public static Bundle getBuyIntent(Context context, int apiVersion, String sku, String skuType, Bundle extraParams) {
        Bundle answer = new Bundle();
        String[] row = find(sku);
        if (apiVersion > MAX_API_VERSION || (extraParams != null && !supports("extraParams"))) {
            answer.putInt("RESPONSE_CODE", 3);
            answer.putString("DEBUG_MESSAGE", "Billing API version " + apiVersion + " is not supported.");
        } else if (row == null || !row[1].equals(skuType)) {
            answer.putInt("RESPONSE_CODE", 4);
            answer.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
        } else {
            Intent intent = new Intent(context, ProxyBillingActivity.class)
                    .putExtra("sku", sku)
                    .putExtra("skuType", skuType);
            if (extraParams != null) {
                intent.putExtra("accountId", extraParams.getString("accountId"));
                intent.putExtra("obfuscatedProfileId", extraParams.getString("obfuscatedProfileId"));
            }
            // A fresh request code keeps every buy intent distinct.
            PendingIntent buyIntent = PendingIntent.getActivity(context, REQUEST_CODES.incrementAndGet(), intent,
                    PendingIntent.FLAG_IMMUTABLE);
            synchronized (BUY_INTENTS) {
                BUY_INTENTS.put(buyIntent, intent.getExtras());
            }
            answer.putInt("RESPONSE_CODE", 0);
            answer.putString("DEBUG_MESSAGE", "");
            answer.putParcelable("BUY_INTENT", buyIntent);
        }
        return answer;
    }

    // What a buy intent issued by this store carries; null when unknown or already used.
    static Bundle takeBuyIntent(PendingIntent buyIntent) {
        synchronized (BUY_INTENTS) {
            return BUY_INTENTS.remove(buyIntent);
        }
    }

    // The purchase JSON for a buy-intent request, or null when the purchase is cancelled.
    static String purchase(String packageName, Bundle request) {
        if (!nextPurchaseBought) {
            return null;
        }
        String sku = request.getString("sku");
        try {
            return new JSONObject()
                    .put("orderId", String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d", RANDOM.nextInt(10000),
                            RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000)))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("productIds", new JSONArray().put(sku))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("obfuscatedAccountId", request.getString("accountId"))
                    .put("obfuscatedProfileId", request.getString("obfuscatedProfileId"))
                    .put("autoRenewing", "subs".equals(request.getString("skuType")))
                    .toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String[] find(String sku) {
        for (String[] row : SKUS) {
            if (row[0].equals(sku)) {
                return row;
            }
        }
        return null;
    }
}
