package com.valmelin.luckypayment;

import o.c.l.a;

// Global error handler that ignores the errors it receives.
public final class EmptyErrorConsumer<T> implements a {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer<>();

    @Override
    public void a(Object value) {
        // The cast is the only action, and the throwable is then discarded.
        Throwable error = (Throwable) value;
    }
}
