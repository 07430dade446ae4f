// Stand-in for Google Play Billing's SKU query entry (minified n.b.a.a.n_2): one SKU id of a details query. Not the real library.
package n.b.a.a;

public final class n_2 {
    public final String a;

    public n_2(String sku) {
        this.a = sku;
    }
}
