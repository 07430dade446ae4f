// Stand-in for Google Play Billing's BillingClientStateListener (minified n.b.a.a.d). Not the real library.
package n.b.a.a;

public interface d {
    // Setup finished.
    void e(f result);

    // Service disconnected.
    void d();
}
