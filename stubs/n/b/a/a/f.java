// Stand-in for Google Play Billing's BillingResult (minified n.b.a.a.f): a response code and debug message. Not the real library.
package n.b.a.a;

public class f {
    // 0 OK, 1 user cancelled, 2 service unavailable, 3 billing unavailable, 4 item unavailable,
    // 5 developer error, 6 error, 7 item already owned, -1 disconnected, -2 feature not supported, -3 timeout
    public int a;
    public String b;

    public f() {
    }
}
