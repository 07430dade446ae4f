// Stand-in for the PayPal Android SDK's PayPalService: keeps the configuration it was started with; contacts nothing. Not the real library.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

public class PayPalService extends Service {
    static final String EXTRA_CONFIGURATION = "com.paypal.android.sdk.paypalConfiguration";

    private PayPalConfiguration configuration;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Parcelable extra = intent == null ? null : intent.getParcelableExtra(EXTRA_CONFIGURATION);
        if (extra instanceof PayPalConfiguration) {
            configuration = (PayPalConfiguration) extra;
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
