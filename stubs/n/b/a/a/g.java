// Stand-in for Google Play Billing's PurchasesUpdatedListener (minified n.b.a.a.g). Not the real library.
package n.b.a.a;

import com.android.billingclient.api.Purchase;

public interface g {
    void b(f result, java.util.List<Purchase> purchases);
}
