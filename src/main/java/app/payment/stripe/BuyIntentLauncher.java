/*
 * Launches a Google Play purchase for the product selected in a GPPaymentActivity. run() looks up
 * the cached SkuDetails, derives an account id from the AppsFlyer UID and the advertising id, and
 * fills a purchase-parameter object. It then checks the billing client's capability flags and asks
 * the client for a buy-intent bundle, waiting up to five seconds. buildBundle() supplies the
 * extras for that request, or returns null after reporting an error, which makes run() stop. Each
 * failure is reported through billingClient.d and ends the call; success starts
 * ProxyBillingActivity with the returned pending intent.
 */
package app.payment.stripe;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.billing.GPPaymentActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.payment.AppsFlyerTracker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class BuyIntentLauncher implements Runnable {
    /**
     * Supplies the sku that picks the product and the intent that may carry PROXY_PACKAGE, and
     * starts the proxy activity once a buy intent arrives.
     */
    public final GPPaymentActivity activity;

    public BuyIntentLauncher(GPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The sku must already be in skuDetailsMap; a missing entry throws NullPointerException
        // before any request is built.
        Object obj = App.paymentSdk.skuDetailsMap.get(this.activity.sku);
        if (obj == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        SkuDetails details = (SkuDetails) obj;
        // A one-item list: the checks and bundle code below accept several items, but here they
        // always see exactly this one.
        ArrayList<SkuDetails> params = new ArrayList<>();
        params.add(details);

        AppsFlyerTracker appsFlyerTracker = App.instance.appsFlyer;
        AppsFlyerLib appsFlyerLib = appsFlyerTracker.appsFlyerLib;
        String appsFlyerUID;
        // AppsFlyerLib may be absent; in that case, as when it returns no UID, the literal "0-0"
        // is used, so the split below still finds two parts.
        if (appsFlyerLib != null) {
            appsFlyerUID = appsFlyerLib.getAppsFlyerUID(appsFlyerTracker.context);
        } else {
            appsFlyerUID = null;
        }
        if (appsFlyerUID == null) {
            appsFlyerUID = "0-0";
        }
        String googleAid = AppsFlyerProperties.getInstance().getString("advertiserId");
        // Without an advertising id, new UUID(0, 0) is turned into a string so that
        // UUID.fromString below always gets a parseable value.
        if (googleAid == null) {
            googleAid = new UUID(0, 0).toString();
        }
        String[] delimiters = new String[]{"-"};
        // The UID must be decimal numbers joined by '-', with at least two parts: a non-numeric
        // part throws NumberFormatException and a single part makes get(1) throw. For "123-456"
        // the longs are 123 and 456; any parts after the second are ignored.
        Iterable<String> uidParts = StringsKt.split(appsFlyerUID, delimiters, false, 0);
        ArrayList<Long> uidNumbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uidParts, 10));
        for (String part : uidParts) {
            uidNumbers.add(Long.parseLong(part));
        }
        long longValue = (long) uidNumbers.get(0);
        // These two longs fill the first 16 of the 32 bytes below, big-endian as ByteBuffer writes
        // by default; 32 bytes encode to 43 Base64 characters once padding is dropped.
        long longValue2 = (long) uidNumbers.get(1);
        // 32 bytes: both AppsFlyer UID parts followed by the advertising id, Base64 without padding or line breaks
        String accountId = Base64.encodeToString(ByteBuffer.allocate(32).putLong(longValue).putLong(longValue2).putLong(UUID.fromString(googleAid).getMostSignificantBits()).putLong(UUID.fromString(googleAid).getLeastSignificantBits()).array(), 3);
        String obfuscatedProfileId = App.authToken;
        if (params.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            int size = params.size();

            for (int i = 0; i < size; i++) {
                if (params.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }

            if (params.size() > 1) {
                SkuDetails skuDetails = (SkuDetails) params.get(0);
                String skuType = skuDetails.getType();
                Iterator<SkuDetails> it = params.iterator();

                while (it.hasNext()) {
                    SkuDetails skuDetailsNext = it.next();
                    if (!skuType.equals("play_pass_subs") && !skuDetailsNext.getType().equals("play_pass_subs") && !skuType.equals(skuDetailsNext.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String skuPackage = skuDetails.d();
                Iterator<SkuDetails> it2 = params.iterator();

                while (it2.hasNext()) {
                    SkuDetails skuDetailsNext2 = it2.next();
                    if (!skuType.equals("play_pass_subs") && !skuDetailsNext2.getType().equals("play_pass_subs") && !skuPackage.equals(skuDetailsNext2.d())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // As set here, a records whether the first sku's d() is non-empty, b and d carry the
            // two ids, c is null, e is zero (so buildBundle adds no prorationMode), f holds the
            // sku list and g is false.
            n.b.a.a.e params2 = new n.b.a.a.e();
            params2.a = !((SkuDetails) params.get(0)).d().isEmpty();
            params2.b = accountId;
            params2.d = obfuscatedProfileId;
            params2.c = null;

            params2.e = 0;
            params2.f = params;
            params2.g = false;

            n.b.a.a.c billingClient = App.paymentSdk.billingClient;
            // When a() is false, m_2.l is reported through d and nothing is launched.
            if (!billingClient.a()) {
                billingClient.d(n.b.a.a.m_2.l);
                return;
            }
            ArrayList<SkuDetails> selectedSkuDetailsList = new ArrayList<>();
            selectedSkuDetailsList.addAll(params2.f);
            SkuDetails skuDetails = (SkuDetails) selectedSkuDetailsList.get(0);
            String skuType = skuDetails.getType();
            String skuName = "";
            // Subscription items need h to be set; otherwise m_2.n is reported and the flow ends.
            if (skuType.equals("subs") && !billingClient.h) {
                n.c.a.d.f.e.a.f("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.d(n.b.a.a.m_2.n);
                return;
            }
            boolean g = params2.g;
            // params2.b always holds the account id here, so this condition is true and the flow
            // continues only when j is set; otherwise m_2.g is reported.
            if (((g || params2.b != null || params2.d != null || params2.e != 0 || params2.a) ? 1 : 0) != 0 && !billingClient.j) {
                n.c.a.d.f.e.a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingClient.d(n.b.a.a.m_2.g);
                return;
            }
            if (selectedSkuDetailsList.size() > 1 && !billingClient.o) {
                n.c.a.d.f.e.a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                billingClient.d(n.b.a.a.m_2.o);
                return;
            }

            // Joins each item's toString with ", " for the log and the error messages; with one
            // item it is just that item's text.
            for (int i = 0; i < selectedSkuDetailsList.size(); i++) {
                String prefix = String.valueOf(skuName);
                StringBuilder sb = new StringBuilder(prefix.length() + String.valueOf(selectedSkuDetailsList.get(i)).length());
                sb.append(prefix);
                sb.append(selectedSkuDetailsList.get(i));
                skuName = sb.toString();
                if (i < selectedSkuDetailsList.size() - 1) {
                    String joined = String.valueOf(skuName);
                    skuName = joined.concat(", ");
                }
            }

            n.c.a.d.f.e.a.e("BillingClient", "Constructing buy intent for " + skuName + ", item type: " + skuType);

            Future future = null;
            if (!billingClient.j) {
                future = billingClient.f(new n.b.a.a.s_2(billingClient, skuDetails, skuType), 5000L, null, billingClient.c);
            } else {
                // k both feeds buildBundle's pending-purchase check and helps choose the number
                // passed to x.
                boolean supportsApi9 = billingClient.k;
                Bundle purchaseBundle = buildBundle(billingClient, billingClient.k, billingClient.p, params2, selectedSkuDetailsList);
                // A null bundle means buildBundle has already reported the error, so run() only
                // stops.
                if (purchaseBundle == null) {
                    return;
                }
                // The second argument is 15 when n_3 is set and the first sku has a non-empty d();
                // otherwise 9 when k is set, else 7 or 6 depending on g. With g false here, a
                // client without n_3 or k gets 6.
                n.b.a.a.x purchaseTask = new n.b.a.a.x(
                        billingClient,
                        billingClient.n_3 && !TextUtils.isEmpty(skuDetails.d()) ? 15 : (supportsApi9 ? 9 : (g ? 7 : 6)),
                        skuDetails,
                        skuType,
                        params2,
                        purchaseBundle);
                future = billingClient.f(purchaseTask, 5000L, null, billingClient.c);
            }

            try {
                // Waits at most 5000 ms; a timeout or a cancelled future goes to the first catch.
                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                // Any non-zero response code is copied, together with its debug message, into a
                // new f result and reported through d; only code 0 goes on to launch.
                int responseCode = n.c.a.d.f.e.a.a(bundle, "BillingClient");
                String debugMessage = n.c.a.d.f.e.a.d(bundle, "BillingClient");
                if (responseCode != 0) {
                    n.c.a.d.f.e.a.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    n.b.a.a.f result = new n.b.a.a.f();
                    result.a = responseCode;
                    result.b = debugMessage;
                    billingClient.d(result);
                    return;
                }
                // The pending intent from the bundle is forwarded under the same BUY_INTENT key to
                // ProxyBillingActivity, started from the stored activity.
                Intent intent = new Intent(this.activity, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                this.activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                // Timeouts and cancellations report m_2.m. Any other failure, including one thrown
                // inside the task and wrapped by the future, falls to the next catch and reports
                // m_2.l.
                StringBuilder sb = new StringBuilder(68 + String.valueOf(skuName).length());
                sb.append("Time out while launching billing flow: ; for sku: ");
                sb.append(skuName);
                sb.append("; try to reconnect");
                String message = sb.toString();
                n.c.a.d.f.e.a.f("BillingClient", message);
                billingClient.d(n.b.a.a.m_2.m);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(69 + String.valueOf(skuName).length());
                sb.append("Exception while launching billing flow: ; for sku: ");
                sb.append(skuName);
                sb.append("; try to reconnect");
                String message = sb.toString();
                n.c.a.d.f.e.a.f("BillingClient", message);
                billingClient.d(n.b.a.a.m_2.l);
            }
        }
    }

    // Returns null when offer id tokens are present but not supported; the error has then been reported
    private Bundle buildBundle(n.b.a.a.c billingClient, boolean supportsApi9, boolean pendingPurchasesEnabled, n.b.a.a.e params2, ArrayList<SkuDetails> selectedSkuDetailsList) {
        // Collects the extras for the buy-intent request; run() hands the result to x unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", billingClient.b);

        // Zero means no proration mode, so the key is left out; run() always passes zero.
        int prorationMode = params2.e;
        if (prorationMode != 0) {
            bundle.putInt("prorationMode", prorationMode);
        }
        // Null or empty ids are omitted rather than sent as empty strings.
        if (!TextUtils.isEmpty(params2.b)) {
            bundle.putString("accountId", params2.b);
        }
        if (!TextUtils.isEmpty(params2.d)) {
            bundle.putString("obfuscatedProfileId", params2.d);
        }
        if (params2.g) {
            bundle.putBoolean("vr", true);
        }
        if (!TextUtils.isEmpty(null)) {
            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
        }
        if (!TextUtils.isEmpty(params2.c)) {
            bundle.putString("oldSkuPurchaseToken", params2.c);
        }
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("oldSkuPurchaseId", null);
        }
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("paymentsPurchaseParams", null);
        }
        // Pending purchases are enabled only when both k and p are set.
        if (supportsApi9 && pendingPurchasesEnabled) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        // The four offer lists get one entry per sku, empty or zero when absent, so index i always
        // matches sku i. skuDetailsTokens takes only non-empty tokens and can be shorter.
        ArrayList<String> skuDetailsTokens = new ArrayList<>();
        ArrayList<String> offerIdTokens = new ArrayList<>();
        ArrayList<String> offerIds = new ArrayList<>();
        ArrayList<Integer> offerTypes = new ArrayList<>();
        ArrayList<String> serializedDocIds = new ArrayList<>();

        int size = selectedSkuDetailsList.size();

        boolean hasOfferIdToken = false;
        boolean hasOfferId = false;
        int hasOfferType = 0;
        boolean hasSerializedDocId = false;
        for (int i2 = 0; i2 < size; i2++) {
            SkuDetails details = selectedSkuDetailsList.get(i2);
            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
            }
            String offerIdToken = "";
            // offer_id_token comes from a fresh parse of details.a; invalid JSON leaves it as an
            // empty string instead of failing the purchase.
            try {
                offerIdToken = new JSONObject(details.a).optString("offer_id_token");
            } catch (JSONException ignore) {
            }
            String offerId = details.b.optString("offer_id");
            int optInt = details.b.optInt("offer_type");
            String serializedDocId = details.b.optString("serializedDocid");
            offerIdTokens.add(offerIdToken);
            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
            offerIds.add(offerId);
            hasOfferId |= !TextUtils.isEmpty(offerId);
            offerTypes.add(optInt);
            // hasOfferType becomes 1 as soon as any offer_type is non-zero; for types 0 and 2 the
            // whole list [0, 2] is sent.
            hasOfferType |= optInt != 0 ? 1 : 0;
            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
            serializedDocIds.add(serializedDocId);
        }
        // Each list is sent only when at least one of its entries is non-empty or non-zero.
        if (!skuDetailsTokens.isEmpty()) {
            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
        }
        // Offer id tokens require m; without it m_2.h is reported, and returning null tells run()
        // to stop.
        if (hasOfferIdToken) {
            if (billingClient.m) {
                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
            } else {
                billingClient.d(n.b.a.a.m_2.h);
                return null;
            }
        }
        if (hasOfferId) {
            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
        }
        if (hasOfferType != 0) {
            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
        }
        if (hasSerializedDocId) {
            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
        }
        // Only the first sku's d() is sent, under skuPackageName.
        SkuDetails skuDetails = selectedSkuDetailsList.get(0);
        boolean hasSkuPackageName = !TextUtils.isEmpty(skuDetails.d());


        if (hasSkuPackageName) {
            bundle.putString("skuPackageName", skuDetails.d());
        }
        if (!TextUtils.isEmpty(null)) {
            bundle.putString("accountName", null);
        }
        // Items after the first go into two parallel lists of sku and type, so additionalSkus[i]
        // belongs to item i + 1.
        if (selectedSkuDetailsList.size() > 1) {
            ArrayList<String> additionalSkus = new ArrayList<>(selectedSkuDetailsList.size() - 1);
            ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedSkuDetailsList.size() - 1);
            for (int i4 = 1; i4 < selectedSkuDetailsList.size(); i4++) {
                additionalSkus.add(selectedSkuDetailsList.get(i4).getSku());
                additionalSkuTypes.add(selectedSkuDetailsList.get(i4).getType());
            }
            bundle.putStringArrayList("additionalSkus", additionalSkus);
            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
        }
        // A PROXY_PACKAGE extra on the activity's intent is passed along with that package's
        // installed version name; if the package is not installed, the version reads "package not
        // found".
        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
            bundle.putString("proxyPackage", stringExtra);
            try {
                bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
            } catch (PackageManager.NameNotFoundException ignore) {
                bundle.putString("proxyPackageVersion", "package not found");
            }
        }

        return bundle;
    }

}
