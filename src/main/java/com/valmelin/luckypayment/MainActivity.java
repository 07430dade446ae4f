package com.valmelin.luckypayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyterix.android.wa.grpc.proto.LicenseAgreementRequest;
import com.cyterix.android.wa.grpc.proto.LicenseAgreementResponse;
import com.cyterix.android.wa.grpc.proto.VersionValidityRequest;
import com.cyterix.android.wa.grpc.proto.VersionValidityResponse;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import m.b.c.q_2;

import app.payment.ApiClients;
import app.payment.AppListFetcher;
import app.payment.AppListHandler;
import app.payment.core.AppNameHolder;
import app.payment.PaymentUtils;
import app.payment.Prefs;
import app.payment.ThrowableIgnorer;
import app.payment.TickListener;

import o.c.g;
import o.c.j.a;
import o.c.l.b;
import o.c.m.e.b.d;
import o.c.m.g.w;
import o.c.o.i;

import org.json.JSONObject;

import q.n_2;
import q.s.c.k;
import q.s.c.l_2;
import q.s.c.t_2;
import q.y.h;

import s.b1;
import s.r0;
import s.s0;
import s.t0;

import unnamed.DialogRunnable;

public final class MainActivity extends q_2 {
    public SharedPreferences prefs;
    public a disposables = new a();

    public final void checkAppVersion() {
        // Taken before the request so the 3 s minimum delay also counts network time.
        long currentTimeMillis = System.currentTimeMillis();
        this.disposables.d(o.c.n.d.a(new o.c.m.e.b.c<>(new d<>(new Callable() {
            @Override
            public Object call() {
                String packageName = MainActivity.this.getApplicationContext().getPackageName();
                String str = null;
                try {
                    // If the lookup fails, the version stays null and the request is sent without
                    // it.
                    str = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0).versionName;
                } catch (Exception ignored) {
                }
                VersionValidityResponse versionValidityResponse = (VersionValidityResponse) ApiClients.apiService.checkAppVersionValidity().executeBlocking(new VersionValidityRequest(packageName, str, null, 4, null));
                SharedPreferences.Editor edit = MainActivity.this.prefs.edit();
                Boolean acceptPaymentGP = versionValidityResponse.getAcceptPaymentGP();
                // A missing flag is stored as false, so GPay stays off unless the server says
                // otherwise.
                edit.putBoolean("should_use_gpay", acceptPaymentGP != null ? acceptPaymentGP.booleanValue() : false).apply();
                return versionValidityResponse;
            }
        }), new b() {
            // Starts fetching the apps list in the background and passes the response on.
            public final g apply(VersionValidityResponse versionValidityResponse) {
                MainActivity activity = MainActivity.this;
                a disposables = activity.disposables;
                // The app-list fetch has its own subscription, and ThrowableIgnorer receives its
                // errors, so a failure there does not fail the version check.
                g appList = new d<>(AppListFetcher.INSTANCE).e(i.b);
                AppListHandler appListHandler = new AppListHandler(activity);
                disposables.d(o.c.n.d.a(appList, ThrowableIgnorer.INSTANCE, appListHandler));
                Objects.requireNonNull(versionValidityResponse, "item is null");
                return new o.c.m.e.b.e<>(versionValidityResponse);
            }

            @Override
            public Object apply(Object value) {
                return apply((VersionValidityResponse) value);
            }
        }).e(i.b), new VersionErrorHandler(this), new CheckVersionHandler(this, currentTimeMillis)));
    }

    /**
     * Success path. It sets the GPay flag, looks up the country by IP, then opens the update
     * screen or schedules the next step.
     */
    public final class CheckVersionHandler extends l_2 implements q.s.b.l_2 {
        public final long startTime;
        public final MainActivity activity;

        public CheckVersionHandler(MainActivity mainActivity, long startTime) {
            super(1);
            this.activity = mainActivity;
            this.startTime = startTime;
        }

        @Override
        public Object invoke(Object value) {
            VersionValidityResponse response = (VersionValidityResponse) value;
            App.useGpay = response.getAcceptPaymentGP() != null ? response.getAcceptPaymentGP().booleanValue() : false;
            try {
                s0 requestBuilder = new s0();
                // The access key for the lookup comes from the version response.
                requestBuilder.e("https://api.ipstack.com/check?access_key=" + response.getIpstackToken());
                t0 request = requestBuilder.a();
                s.f call = ApiClients.plainClient.a(request);
                b1 body = ((r0) call).c().T1;
                // A missing body, bad JSON or a missing key throws, and the catch below swallows
                // it, leaving App.countryCode unchanged.
                String string = body != null ? body.A() : null;
                String string2 = new JSONObject(string).getString("country_code");
                if (string2 != null) {
                    // Stored lowercase, e.g. "US" becomes "us".
                    String lowerCase = string2.toLowerCase();
                    if (lowerCase != null) {
                        App.countryCode = lowerCase;
                        MainActivity mainActivity = this.activity;
                        mainActivity.prefs.edit().putString("country_code", lowerCase).apply();
                    }
                }
            } catch (Exception ignored) {
            }
            MainActivity mainActivity2 = this.activity;
            long j = this.startTime;
            // A missing isValid counts as invalid and opens the update screen.
            if (!(response.isValid() != null ? response.isValid().booleanValue() : false)) {
                mainActivity2.startActivity(new Intent(mainActivity2, UpdateAppActivity.class));
            } else {
                // Waits out the rest of a 3 s minimum delay, then notifies TickListener on the main thread.
                long j2 = 3000 - (System.currentTimeMillis() - j);
                if (j2 < 0) {
                    j2 = 0;
                }
                TimeUnit unit = TimeUnit.MILLISECONDS;
                o.c.f computation = i.a;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(computation, "scheduler is null");
                o.c.b timer = new o.c.m.e.a.c(Math.max(j2, 0L), unit, computation);
                o.c.f mainThread = o.c.i.a.b.a();
                int bufferSize = o.c.a.a;
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
                }
                TickListener tickListener = new TickListener<>(mainActivity2);
                o.c.l.a onError = o.c.m.b.e.d;
                o.c.m.b.a onComplete = o.c.m.b.e.b;
                o.c.l.a onSubscribe = o.c.m.b.e.c;
                o.c.m.d.b observer = new o.c.m.d.b<>(tickListener, onError, onComplete, onSubscribe);
                try {
                    // When mainThread is a w, the timer signals the observer directly. Otherwise
                    // signals pass through a worker of mainThread.
                    if (mainThread instanceof w) {
                        timer.a(observer);
                    } else {
                        o.c.e worker = mainThread.a();
                        timer.a(new o.c.m.e.a.a(observer, worker, false, bufferSize));
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    PaymentUtils.throwIfFatal(e);
                    PaymentUtils.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                // Registered so onDestroy cancels a pending timer.
                mainActivity2.disposables.d(observer);
            }
            return n_2.a;
        }
    }

    /**
     * Any failure in the version chain shows a dialog. The error itself is not used.
     */
    private final class VersionErrorHandler extends l_2 implements q.s.b.l_2 {
        public final MainActivity activity;

        public VersionErrorHandler(MainActivity mainActivity) {
            super(1);
            this.activity = mainActivity;
        }

        @Override
        public Object invoke(Object value) {
            Throwable error = (Throwable) value;
            int i = 2;
            PaymentUtils.showDialog(this.activity, new DialogRunnable(i, this));
            return n_2.a;
        }
    }

    public final void checkPrivacyPolicy() {
        // Once confirmed, the agreement is never fetched again and the payment methods screen
        // opens directly.
        if (!this.prefs.getBoolean("privacy_policy_confirmed", false)) {
            this.disposables.d(o.c.n.d.a(new d<>(new Callable() {
                @Override
                public Object call() {
                    String markdownLA = ((LicenseAgreementResponse) ApiClients.apiService.getLicenseAgreement().executeBlocking(new LicenseAgreementRequest(MainActivity.this.getApplicationContext().getPackageName(), null, 2, null))).getMarkdownLA();
                    if (markdownLA != null) {
                        return markdownLA;
                    }
                    // A null agreement text throws here, which sends the flow to
                    // LicenseErrorHandler.
                    k.d();
                    throw null;
                }
            }).e(i.b).a(o.c.i.a.b.a()), new LicenseErrorHandler(), new PrivacyPolicyHandler()));
            return;
        }
        startActivity(new Intent(this, PaymentMethodsActivity.class));
    }

    public final class PrivacyPolicyHandler extends l_2 implements q.s.b.l_2 {
        public PrivacyPolicyHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            String str = (String) value;
            // Request code 35 must match the check in onActivityResult.
            MainActivity.this.startActivityForResult(new Intent(MainActivity.this, PrivacyPolicyActivity.class).putExtra("privacy_policy", str), 35);
            return n_2.a;
        }
    }

    private final class LicenseErrorHandler extends l_2 implements q.s.b.l_2 {
        public LicenseErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            Throwable error = (Throwable) value;
            int i = 3;
            PaymentUtils.showDialog(MainActivity.this, new DialogRunnable(i, this));
            return n_2.a;
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other result leaves the policy unconfirmed, so it is asked
        // again next time.
        if (requestCode == 35 && resultCode == -1) {
            this.prefs.edit().putBoolean("privacy_policy_confirmed", true).apply();
            App.instance.appsFlyer.logEvent("af_complete_registration");
            startActivity(new Intent(this, PaymentMethodsActivity.class));
            // Clears this task's activities so Back does not return to this screen.
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        // Opens the "user_preferences" file if no earlier code has. App reads the same file
        // through Prefs.
        if (Prefs.preferences == null) {
            synchronized (t_2.a(Prefs.class)) {
                Prefs.preferences = applicationContext.getSharedPreferences("user_preferences", 0);
            }
        }
        SharedPreferences preferences = Prefs.preferences;
        if (preferences == null) {
            k.d();
            throw null;
        }
        this.prefs = preferences;
        String stringExtra = getIntent().getStringExtra("auth_token");
        // A token in the launching intent replaces the stored one. An absent or empty extra clears
        // both the field and the stored copy.
        if (!TextUtils.isEmpty(stringExtra)) {
            App.authToken = stringExtra;
            App.instance.appsFlyer.setUserId(stringExtra);
            this.prefs.edit().putString("latest_auth_token", stringExtra).apply();
        } else {
            App.authToken = "";
            this.prefs.edit().remove("latest_auth_token").apply();
        }
        String stringExtra2 = getIntent().getStringExtra("app_name");
        if (stringExtra2 != null) {
            AppNameHolder.appName = stringExtra2;
            if (!h.m(App.authToken)) {
                App.instance.appsFlyer.logAppOpen(stringExtra2);
            }
        }
        // From here on, errors sent to PaymentUtils.errorHandler are dropped.
        PaymentUtils.errorHandler = EmptyErrorConsumer.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests, the app-list fetch and the delay timer.
        this.disposables.a();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this activity repeats the version check.
        checkAppVersion();
    }
}
