// Stand-in for Google Play Billing's BillingClient implementation (minified n.b.a.a.c): talks to PlayStoreStandIn only. Not the real library.
package n.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.PlayStoreStandIn;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import n.c.a.d.f.e.a;

public class c {
    public final String b;
    public final Handler c;
    public final Context e;
    // Capabilities, answered by the store on connection.
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n_3;
    public boolean o;
    public final boolean p;
    public final g listener;

    private volatile boolean ready;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "BillingClient stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public c(String version, boolean enablePendingPurchases, Context context, g listener) {
        this.b = version != null ? version : "stand-in";
        this.p = enablePendingPurchases;
        this.e = context;
        this.listener = listener;
        this.c = new Handler(Looper.getMainLooper());
    }

    // startConnection
    public void b(d stateListener) {
        // Connecting and reading capabilities run synchronously on the calling thread. Play
        // Billing instead binds to the Play Store service asynchronously.
        if (!ready) {
            PlayStoreStandIn.connect(this);
            h = PlayStoreStandIn.supports("subscriptions");
            j = PlayStoreStandIn.supports("extraParams");
            k = PlayStoreStandIn.supports("api9");
            m = PlayStoreStandIn.supports("offerIdToken");
            n_3 = PlayStoreStandIn.supports("api15");
            o = PlayStoreStandIn.supports("multiItem");
            ready = true;
        }
        // Setup always reports OK, and no code here calls the listener's disconnect method. Play
        // Billing can report setup errors and calls that method when the service connection drops.
        f result = m_2.of(0, "");
        c.post(() -> stateListener.e(result));
    }

    // isReady
    public boolean a() {
        return ready;
    }

    public Handler c() {
        return c;
    }

    public f e() {
        return ready ? m_2.of(0, "") : m_2.l;
    }

    // Runs callable in the background; after timeoutMs an unfinished task is cancelled and onTimeout runs on handler.
    public Future<?> f(Callable<?> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        Future<?> future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException ex) {
            a.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                a.f("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return future;
    }

    // Reports a failed purchase flow to the purchases listener.
    public void d(f result) {
        c.post(() -> listener.b(result, null));
    }
}
