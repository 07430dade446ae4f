// Stand-in for Google Play Billing's fixed BillingResults (minified n.b.a.a.m_2): the shared error results. Not the real library.
package n.b.a.a;

public final class m_2 {
    public static final f f = of(5, "SKU type can't be empty.");
    public static final f g = of(-2, "Client does not support extra params.");
    public static final f h = of(-2, "Client does not support offer id token.");
    public static final f l = of(-1, "Service connection is disconnected.");
    public static final f m = of(-3, "Timeout communicating with service.");
    public static final f n = of(-2, "Client does not support subscriptions.");
    public static final f o = of(-2, "Client does not support multi-item purchases.");

    private m_2() {
    }

    // Builds a result; used by the stand-in client classes of this package.
    static f of(int code, String message) {
        f result = new f();
        result.a = code;
        result.b = message;
        return result;
    }
}
