/*
 * Shared, stateless error callback. It writes any failure as a warning under the tag
 * "ThrowableSink" and takes no further action.
 */
package app.payment;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback that only logs the error.
 */
public final class ThrowableSink extends Lambda implements Function1 {
    public static final ThrowableSink INSTANCE = new ThrowableSink();

    private ThrowableSink() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        Log.w("ThrowableSink", "request failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
