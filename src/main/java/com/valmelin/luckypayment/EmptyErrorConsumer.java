package com.valmelin.luckypayment;

import io.reactivex.functions.Consumer;

// Global error handler that ignores the errors it receives.
public final class EmptyErrorConsumer<T> implements Consumer {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer<>();

    @Override
    public void accept(Object value) {
        // The throwable is discarded.
    }
}
