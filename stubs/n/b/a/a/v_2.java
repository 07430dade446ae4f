// Stand-in for Google Play Billing's SKU query timeout task (minified n.b.a.a.v_2): reports a timeout. Not the real library.
package n.b.a.a;

public final class v_2 implements Runnable {
    private final h listener;

    public v_2(h listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(m_2.m, null);
    }
}
