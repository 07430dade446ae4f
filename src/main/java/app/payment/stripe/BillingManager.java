/*
 * Links a billing client to the app's subscription flow. The constructor registers this manager
 * with the client and fixes two subscription SKU ids. Once the result code is 0 and
 * billingClient.a() holds, e queries the details of those SKUs into skuDetailsMap through a
 * ProductsLoadedListener. b then turns reported purchases into GPTransaction pairs priced from
 * that map, so the map must hold a purchase's SKU before b handles it. Every call to b, whatever
 * its result, ends by opening PaymentMethodsActivity in a new task left out of recents.
 */
package app.payment.stripe;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.payment.android.backend.proto.PaymentMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

public final class BillingManager implements n.b.a.a.g, n.b.a.a.d {
    public final HashMap<String, SkuDetails> skuDetailsMap;
    public final n.b.a.a.c billingClient;
    public final List<String> skuIds;
    public final Context context;
    /**
     * Only appended to by b and not cleared anywhere in this class, so entries from earlier calls
     * stay.
     */
    public List<Pair<GPTransaction, Purchase>> purchases;
    /**
     * Null until b first runs. When code a is 0 and a list is given, it is set from purchases.
     * Codes 1 and 7 keep the earlier value. Every other case, including code 0 with a null list,
     * sets it to false.
     */
    public Boolean hasPurchases;
    /**
     * Set by ProductsLoadedListener when App.useGpay is on and SKU details arrive.
     */
    public PaymentMethod googlePayMethod;
    public BillingManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.context = context;
            billingClient = new n.b.a.a.c(null, true, context, this);
            // e queries these two ids, and b maps them to profile counts 4 and 10.
            this.skuIds = ArraysKt.asList(new String[]{"4_profiles_1_month", "10_profiles_1_month"});
            this.skuDetailsMap = new HashMap<>();
            billingClient.b(this);
            this.purchases = new ArrayList<>();
        }
    }
    @Override
    public void b(
            n.b.a.a.f billingResult,
            List<Purchase> purchases
    ) {
        // This is the only case that adds purchases.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // A purchase whose c has no purchaseState reads as 1 and so is counted.
                int purchaseState = purchase.c.optInt(
                        "purchaseState",
                        1
                );
                // purchases in state 4 are left out
                boolean purchased = purchaseState != 4;
                if (purchased) {
                    int profilesAmount;
                    // The 4-profile check runs first, so a purchase listing both ids counts as 4
                    // and one listing neither gets 0. For example, ["10_profiles_1_month"] gives
                    // 10.
                    if (purchase.a().contains("4_profiles_1_month")) {
                        profilesAmount = 4;
                    } else {
                        profilesAmount = purchase.a().contains("10_profiles_1_month") ? 10 : 0;
                    }
                    // Currency and price come from the details stored under the first entry of
                    // purchase.a(), so ProductsLoadedListener must already have loaded that id.
                    SkuDetails skuDetails = skuDetailsMap.get(purchase.a().get(0));
                    String currencyCode = skuDetails.b.optString("price_currency_code");
                    skuDetails = skuDetailsMap.get(purchase.a().get(0));
                    String price = skuDetails.a();
                    String orderId = purchase.c.optString("orderId");
                    // The token key wins; purchaseToken is read only when token is absent.
                    String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    GPTransaction transaction = new GPTransaction(
                            profilesAmount,
                            "month",
                            currencyCode,
                            price,
                            orderId,
                            purchaseToken
                    );
                    Pair<GPTransaction, Purchase> pair = new Pair(transaction, purchase);
                    this.purchases.add(pair);
                }
            }
            // Computed over the whole accumulated list, not just this call's purchases.
            hasPurchases = !this.purchases.isEmpty();
        } else if (billingResult.a != 1 && billingResult.a != 7) {
            // response codes 1 and 7 leave the state unchanged
            hasPurchases = Boolean.FALSE;
        }
        // Runs on every result, errors included. FLAG_ACTIVITY_NEW_TASK is needed because context
        // need not be an Activity.
        Intent intent = new Intent(context, PaymentMethodsActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        );
        context.startActivity(intent);
    }
    @Override
    public void e(n.b.a.a.f billingResult) {
        if (billingResult.a == 0 &&
                this.billingClient.a()
        ) {
            // query the subscription details of the known SKUs, with a 30 s timeout
            ArrayList<String> skuList = new ArrayList<>(skuIds);
            n.b.a.a.c client = this.billingClient;
            ProductsLoadedListener listener = new ProductsLoadedListener(this);
            if (!client.a()) {
                listener.a(n.b.a.a.m_2.l, null);
            } else if (TextUtils.isEmpty("subs")) {
                n.c.a.d.f.e.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                listener.a(n.b.a.a.m_2.f, null);
            } else {
                // Each SKU becomes an n_2 entry. An empty id aborts the whole query with
                // IllegalArgumentException before f is called.
                ArrayList skuEntries = new ArrayList<>();
                for (String sku : skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuEntries.add(new n.b.a.a.n_2(sku));
                }
                // If f returns null, the listener gets client.e() with no list in place of a
                // reply.
                if (client.f(new n.b.a.a.t_2(client, "subs", skuEntries, listener), 30000L,
                        new n.b.a.a.v_2(listener), client.c()) == null) {
                    listener.a(client.e(), null);
                }
            }
        }
    }
    /**
     * Repeats the constructor's registration call on the same client, passing this manager again.
     */
    @Override
    public void d() {
        this.billingClient.b(this);
    }
}
