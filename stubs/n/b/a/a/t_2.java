// Stand-in for Google Play Billing's SKU details query task (minified n.b.a.a.t_2): asks PlayStoreStandIn. Not the real library.
package n.b.a.a;

import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Unlike the real Play Billing client, which asks the store for SKU details in batches of 20 ids,
 * this task sends every id in a single query.
 */
public final class t_2 implements Callable<Void> {
    private final c client;
    private final String skuType;
    private final List<n_2> skus;
    private final h listener;

    public t_2(c client, String skuType, List<n_2> skus, h listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<String> ids = new ArrayList<>();
        for (n_2 sku : skus) {
            ids.add(sku.a);
        }
        f result = m_2.of(0, "");
        List<SkuDetails> list = new ArrayList<>();
        try {
            // Unknown SKUs are simply missing from the answer.
            for (String json : PlayStoreStandIn.querySkuDetails(skuType, ids)) {
                list.add(new SkuDetails(json));
            }
        } catch (JSONException ex) {
            result = m_2.of(6, "Error trying to decode SkuDetails.");
            list = null;
        }
        f answer = result;
        List<SkuDetails> answerList = list;
        client.c.post(() -> listener.a(answer, answerList));
        return null;
    }
}
