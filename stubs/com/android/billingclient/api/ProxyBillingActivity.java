// Stand-in for Google Play Billing's ProxyBillingActivity: plays the store's purchase screen and reports the outcome to the client. Not the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import n.b.a.a.c;
import n.b.a.a.f;

import org.json.JSONException;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable extra = getIntent().getParcelableExtra("BUY_INTENT");
        Bundle request = extra instanceof PendingIntent ? PlayStoreStandIn.takeBuyIntent((PendingIntent) extra) : null;
        f result = new f();
        List<Purchase> purchases = null;
        if (request == null) {
            result.a = 5;
            result.b = "Unknown or already used buy intent.";
        } else {
            // The stub settles the purchase in memory and finishes at once, unlike Play Billing's
            // activity, which launches the buy intent and reports the result from
            // onActivityResult.
            String json = PlayStoreStandIn.purchase(getPackageName(), request);
            if (json == null) {
                result.a = 1;
                result.b = "User canceled.";
            } else {
                try {
                    purchases = Collections.singletonList(new Purchase(json, ""));
                    result.a = 0;
                    result.b = "";
                } catch (JSONException ex) {
                    result.a = 6;
                    result.b = "Error decoding the purchase.";
                }
            }
        }
        finish();
        c client = PlayStoreStandIn.connectedClient();
        if (client != null && client.listener != null) {
            List<Purchase> reported = purchases;
            client.c.post(() -> client.listener.b(result, reported));
        }
    }
}
