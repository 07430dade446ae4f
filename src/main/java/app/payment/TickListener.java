package app.payment;

import com.valmelin.luckypayment.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives the end of MainActivity's start-up delay and goes on to the licence step.
 */
public final class TickListener<T> implements Consumer<T> {
    public final MainActivity activity;

    public TickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(T tick) {
        activity.checkPrivacyPolicy();
    }
}
