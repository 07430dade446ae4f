// Stand-in for Google Play Billing's plain buy-intent call (minified n.b.a.a.s_2): asks PlayStoreStandIn, no extra params. Not the real library.
package n.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class s_2 implements Callable<Bundle> {
    private final c client;
    private final SkuDetails sku;
    private final String skuType;

    public s_2(c client, SkuDetails sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        // API version 3 is the oldest buy-intent call.
        return PlayStoreStandIn.getBuyIntent(client.e, 3, sku.getSku(), skuType, null);
    }
}
