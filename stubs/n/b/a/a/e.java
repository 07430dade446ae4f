// Stand-in for Google Play Billing's BillingFlowParams (minified n.b.a.a.e): plain purchase-flow options. Not the real library.
package n.b.a.a;

import com.android.billingclient.api.SkuDetails;

public class e {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public java.util.ArrayList<SkuDetails> f;
    public boolean g;

    public e() {
    }
}
