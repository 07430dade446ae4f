// Stand-in for Google Play Billing's SkuDetailsResponseListener (minified n.b.a.a.h). Not the real library.
package n.b.a.a;

import com.android.billingclient.api.SkuDetails;

public interface h {
    void a(f result, java.util.List<SkuDetails> list);
}
