// Stand-in for Google Play Billing's buy-intent call with extra params (minified n.b.a.a.x): asks PlayStoreStandIn. Not the real library.
package n.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class x implements Callable<Bundle> {
    private final c client;
    private final int apiVersion;
    private final SkuDetails sku;
    private final String skuType;
    private final Bundle extraParams;

    // params is accepted for the caller's sake; everything the store needs is in extraParams.
    public x(c client, int apiVersion, SkuDetails sku, String skuType, e params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return PlayStoreStandIn.getBuyIntent(client.e, apiVersion, sku.getSku(), skuType, extraParams);
    }
}
