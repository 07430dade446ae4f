/*
 * Runs the start-up checks for the payment flow. On each start, the app version is checked off the
 * main thread, the Google Pay flag is saved and an apps-list fetch starts. Back on the main
 * thread, the country is looked up, and the app either opens the update screen or notifies
 * TickListener once at least 3 s have passed since the check began. checkPrivacyPolicy fetches the
 * licence text if it is not yet confirmed and opens it for request code 35; an OK result saves the
 * confirmation and opens the payment methods screen. Every subscription goes into disposables,
 * which onDestroy disposes; onCreate must set prefs before any of this runs.
 */
package com.valmelin.luckypayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyterix.android.wa.grpc.proto.LicenseAgreementRequest;
import com.cyterix.android.wa.grpc.proto.VersionValidityRequest;
import com.cyterix.android.wa.grpc.proto.VersionValidityResponse;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.ApiClients;
import app.payment.AppListFetcher;
import app.payment.AppListHandler;
import app.payment.core.AppNameHolder;
import app.payment.PaymentUtils;
import app.payment.Prefs;
import app.payment.ThrowableIgnorer;
import app.payment.TickListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.exceptions.Exceptions;
import okio.ByteString;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.ResponseBody;


public final class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the checks below assume it is set.
     */
    public SharedPreferences prefs;
    /**
     * Holds every subscription made here, so onDestroy can cancel them all together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Called from onStart and again from the retry button of the error dialog.
     */
    public final void checkAppVersion() {
        // Recorded before the request, so network time counts toward the 3 s minimum.
        long startTime = System.currentTimeMillis();
        // The callable and flatMap run on an io thread; the success and error handlers run on the
        // main thread.
        this.disposables.add(SubscribersKt.subscribeBy(Single.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                String packageName = MainActivity.this.getApplicationContext().getPackageName();
                String versionName = null;
                try {
                    // If the lookup throws, versionName stays null and is sent as null.
                    versionName = MainActivity.this.getPackageManager().getPackageInfo(MainActivity.this.getPackageName(), 0).versionName;
                } catch (Exception ignored) {
                }
                // Blocks the io thread until the server answers; any failure reaches
                // VersionErrorHandler.
                VersionValidityResponse versionValidityResponse = ApiClients.apiService.checkAppVersionValidity().executeBlocking(new VersionValidityRequest(packageName, versionName, ByteString.EMPTY));
                SharedPreferences.Editor editor = MainActivity.this.prefs.edit();
                Boolean acceptPaymentGP = versionValidityResponse.getAcceptPaymentGP();
                // A missing field is saved as false, and App reads this value on its next start.
                editor.putBoolean("should_use_gpay", acceptPaymentGP != null ? acceptPaymentGP.booleanValue() : false).apply();
                return versionValidityResponse;
            }
        }).flatMap(new Function() {
            // Starts fetching the apps list in the background and passes the response on.
            public final SingleSource apply(VersionValidityResponse versionValidityResponse) {
                MainActivity activity = MainActivity.this;
                CompositeDisposable disposables = activity.disposables;
                // This fetch is subscribed on its own, so its result and errors never affect the
                // version chain.
                Single appList = Single.fromCallable(AppListFetcher.INSTANCE).subscribeOn(Schedulers.io());
                AppListHandler appListHandler = new AppListHandler(activity);
                disposables.add(SubscribersKt.subscribeBy(appList, ThrowableIgnorer.INSTANCE, appListHandler));
                // The same null check that Single.just applies, done before handing the response
                // on unchanged.
                Objects.requireNonNull(versionValidityResponse, "item is null");
                return Single.just(versionValidityResponse);
            }

            @Override
            public Object apply(Object value) {
                // Generic entry point that casts and delegates to the typed method above.
                return apply((VersionValidityResponse) value);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new VersionErrorHandler(this), new CheckVersionHandler(this, startTime)));
    }

    /**
     * Success handler for the version check; it runs on the main thread with the server response.
     */
    public final class CheckVersionHandler extends Lambda implements Function1 {
        public final long startTime;
        public final MainActivity activity;

        public CheckVersionHandler(MainActivity mainActivity, long startTime) {
            super(1);
            this.activity = mainActivity;
            this.startTime = startTime;
        }

        @Override
        public Object invoke(Object value) {
            // A missing acceptPaymentGP is treated as false, the same as the saved preference.
            VersionValidityResponse response = (VersionValidityResponse) value;
            App.useGpay = response.getAcceptPaymentGP() != null ? response.getAcceptPaymentGP().booleanValue() : false;
            try {
                Request.Builder requestBuilder = new Request.Builder();
                // The lookup URL joins ApiClients.countryLookupUrl with an access key taken from
                // the version response.
                requestBuilder.url(ApiClients.countryLookupUrl + "/check?access_key=" + response.getIpstackToken());
                Request request = requestBuilder.build();
                Call call = ApiClients.plainClient.newCall(request);
                ResponseBody body = call.execute().body();
                // Any failure in the request, the body or the JSON parsing is swallowed by the
                // catch below, which leaves App.countryCode and the stored value unchanged.
                String responseText = body != null ? body.string() : null;
                String countryCode = new JSONObject(responseText).getString("country_code");
                if (countryCode != null) {
                    // Lower-cased before storing, for example "US" becomes "us".
                    String lowerCase = countryCode.toLowerCase();
                    if (lowerCase != null) {
                        App.countryCode = lowerCase;
                        this.activity.prefs.edit().putString("country_code", lowerCase).apply();
                    }
                }
            } catch (Exception ignored) {
            }
            MainActivity activity = this.activity;
            // A missing isValid counts as invalid, which leads to the update screen; this activity
            // is not finished.
            if (!(response.isValid() != null ? response.isValid().booleanValue() : false)) {
                activity.startActivity(new Intent(activity, UpdateAppActivity.class));
            } else {
                // Waits out the rest of a 3 s minimum delay, then notifies TickListener on the main thread.
                long delayMillis = 3000 - (System.currentTimeMillis() - this.startTime);
                // Example: if the check took 1200 ms, the delay is 1800 ms; if it took 4000 ms,
                // -1000 is clamped to 0.
                if (delayMillis < 0) {
                    delayMillis = 0;
                }
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler computation = Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(computation, "scheduler is null");
                Observable timer = Observable.timer(Math.max(delayMillis, 0L), unit, computation);
                Scheduler mainThread = AndroidSchedulers.mainThread();
                // The same buffer-size check that observeOn performs.
                int bufferSize = Flowable.bufferSize();
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
                }
                TickListener tickListener = new TickListener<>(activity);
                // An error from the timer would go to RxJava's global handler, which onCreate sets
                // to discard errors.
                Consumer onError = Functions.ON_ERROR_MISSING;
                Action onComplete = Functions.EMPTY_ACTION;
                Consumer onSubscribe = Functions.emptyConsumer();
                // The observer is also a Disposable, so adding it to disposables cancels the
                // pending tick if the activity is destroyed.
                LambdaObserver observer = new LambdaObserver<>(tickListener, onError, onComplete, onSubscribe);
                try {
                    // When mainThread is the trampoline, the timer signals the observer directly. Otherwise
                    // signals pass through a worker of mainThread.
                    if (mainThread instanceof TrampolineScheduler) {
                        timer.subscribe(observer);
                    } else {
                        timer.observeOn(mainThread, false, bufferSize).subscribe(observer);
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
                activity.disposables.add(observer);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles any error from the version chain, such as a network or decoding failure.
     */
    private final class VersionErrorHandler extends Lambda implements Function1 {
        public final MainActivity activity;

        public VersionErrorHandler(MainActivity mainActivity) {
            super(1);
            this.activity = mainActivity;
        }

        @Override
        public Object invoke(Object value) {
            // The dialog's button retries the version check.
            PaymentUtils.showDialog(this.activity, this.activity::checkAppVersion);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fetches and shows the licence only until it has been confirmed; after that it goes straight
     * to the payment methods screen.
     */
    public final void checkPrivacyPolicy() {
        if (!this.prefs.getBoolean("privacy_policy_confirmed", false)) {
            this.disposables.add(SubscribersKt.subscribeBy(Single.fromCallable(new Callable() {
                @Override
                public Object call() throws Exception {
                    // Runs on an io thread; a null markdown text ends in NullPointerException,
                    // which sends the chain to LicenseErrorHandler.
                    String markdownLA = ApiClients.apiService.getLicenseAgreement().executeBlocking(new LicenseAgreementRequest(MainActivity.this.getApplicationContext().getPackageName(), ByteString.EMPTY)).getMarkdownLA();
                    if (markdownLA != null) {
                        return markdownLA;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new LicenseErrorHandler(), new PrivacyPolicyHandler()));
            return;
        }
        // Unlike onActivityResult, this path leaves this activity in the back stack.
        startActivity(new Intent(this, PaymentMethodsActivity.class));
    }

    /**
     * Receives the licence markdown on the main thread.
     */
    public final class PrivacyPolicyHandler extends Lambda implements Function1 {
        public PrivacyPolicyHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            String agreementText = (String) value;
            // Request code 35 is matched in onActivityResult.
            MainActivity.this.startActivityForResult(new Intent(MainActivity.this, PrivacyPolicyActivity.class).putExtra("privacy_policy", agreementText), 35);
            return Unit.INSTANCE;
        }
    }

    private final class LicenseErrorHandler extends Lambda implements Function1 {
        public LicenseErrorHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The dialog's button retries the licence step.
            PaymentUtils.showDialog(MainActivity.this, MainActivity.this::checkPrivacyPolicy);
            return Unit.INSTANCE;
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; a cancel or any other code does nothing, so the user stays on
        // this screen.
        if (requestCode == 35 && resultCode == -1) {
            this.prefs.edit().putBoolean("privacy_policy_confirmed", true).apply();
            // Logged once for each confirmation, before moving on.
            App.instance.appsFlyer.logEvent("af_complete_registration");
            startActivity(new Intent(this, PaymentMethodsActivity.class));
            // Closes this activity and those below it in the task, so Back does not return to the
            // start screen.
            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        // Creates the "user_preferences" store on first use and reuses it afterwards.
        if (Prefs.preferences == null) {
            synchronized (Reflection.getOrCreateKotlinClass(Prefs.class)) {
                Prefs.preferences = applicationContext.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            }
        }
        SharedPreferences preferences = Prefs.preferences;
        // Reached only if the store is still null, which throws NullPointerException.
        if (preferences == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.prefs = preferences;
        String authToken = getIntent().getStringExtra("auth_token");
        // A non-empty token replaces the static value and is saved; a missing or empty one clears
        // both.
        if (!TextUtils.isEmpty(authToken)) {
            App.authToken = authToken;
            App.instance.appsFlyer.setUserId(authToken);
            this.prefs.edit().putString("latest_auth_token", authToken).apply();
        } else {
            App.authToken = "";
            this.prefs.edit().remove("latest_auth_token").apply();
        }
        String appName = getIntent().getStringExtra("app_name");
        if (appName != null) {
            AppNameHolder.appName = appName;
            // isBlank is stricter than isEmpty above: a token of " " is saved, but no app-open
            // event is logged.
            if (!StringsKt.isBlank(App.authToken)) {
                App.instance.appsFlyer.logAppOpen(appName);
            }
        }
        // From here on, errors sent to RxJava's error handler are dropped.
        RxJavaPlugins.setErrorHandler(EmptyErrorConsumer.INSTANCE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, anything added to the composite is disposed at once, so late callbacks
        // cannot leave work running.
        this.disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the activity repeats the check and starts another
        // apps-list fetch.
        checkAppVersion();
    }
}
