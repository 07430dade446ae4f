/*
 * Runs a PayPal checkout for a subscription. onCreate reads the period, profile count, price and
 * currency from the Intent, shows them and calls loadPayPalConfig, which fetches merchant settings
 * off the main thread, builds payPalConfig, starts PayPalService and enables the confirm button.
 * Confirm launches the PayPal SDK's PaymentActivity with that config and a sale payment under
 * request code 7777. onActivityResult then logs and fulfils an approved payment, or shows a toast
 * and routes back to the payment methods screen, and onDestroy stops the service and disposes the
 * shared subscriptions.
 */
package com.valmelin.luckypayment.billing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;
import com.payment.android.backend.proto.Currency;
import com.payment.android.backend.proto.PaypalConfigRequest;
import com.payment.android.backend.proto.PaypalConfigResponse;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

import androidx.appcompat.app.AppCompatActivity;

import app.payment.ApiClients;
import app.payment.PaymentUtils;
import app.payment.stripe.PaymentFulfiller;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigErrorAction;

public final class PaypalPaymentActivity extends AppCompatActivity {

    /**
     * Kept as text for display and logging, and parsed back to an int with Integer.parseInt once
     * the payment is confirmed.
     */
    public String profilesAmount;
    public HashMap viewCache;
    /**
     * Set only by the config-loaded handler; both the confirm click and the service Intent read
     * it.
     */
    public PayPalConfiguration payPalConfig;

    public Currency currency;
    /**
     * Decimal string of the int price extra, used for display, as the BigDecimal amount sent to
     * PayPal and, parsed back, as the fulfilled price.
     */
    public String price;
    public String period;

    /**
     * Holds the config request subscription and is also passed to PaymentFulfiller; disposing it
     * in onDestroy stops any subscription still held in it.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_payment);

        String duration = this.getIntent().getStringExtra("period");
        // A missing period is treated as an error here instead of being replaced with a default.
        if (duration == null) {
            throw new NullPointerException();
        }

        this.period = duration;
        this.profilesAmount = String.valueOf(this.getIntent().getIntExtra("profiles_amount", 0));
        this.setTitle(this.getString(R.string.str_confirm_details));

        ((TextView)this.getCachedView(R.id.payment_method)).setText(this.getResources().getString(R.string.str_payment_method) + "  " + "paypal");
        ((TextView)this.getCachedView(R.id.duration)).setText(this.getResources().getString(R.string.str_subscription_duration) + "  " + this.period);
        ((TextView)this.getCachedView(R.id.profiles_amount)).setText(this.getResources().getString(R.string.str_profiles_amount) + "  " + this.profilesAmount);

        // A missing price extra becomes "0". Example: an extra of 499 becomes "499" here,
        // BigDecimal 499 in the PayPal payment, and 499 again after parseInt in onActivityResult.
        this.price = String.valueOf(this.getIntent().getIntExtra("price", 0));
        Parcelable currencyExtra = this.getIntent().getParcelableExtra("currency");
        if (currencyExtra == null) {
            throw new NullPointerException();
        }

        this.currency = (Currency)currencyExtra;
        // The same locale is used both to look up the Java Currency and to format its symbol;
        // getInstance throws IllegalArgumentException if that locale's country has no supported
        // currency.
        java.util.Currency javaCurrency = java.util.Currency.getInstance(new Locale(this.currency.getLanguageID(), this.currency.getCountryID()));
        Locale locale = new Locale(this.currency.getLanguageID(), this.currency.getCountryID());
        String symbol = javaCurrency.getSymbol(locale);
        ((TextView)this.getCachedView(R.id.price)).setText(this.getResources().getString(R.string.str_price) + "  " + this.price);
        ((TextView)this.getCachedView(R.id.curcode)).setText(this.getResources().getString(R.string.str_curcode) + "  " + this.currency.getCode());
        ((TextView)this.getCachedView(R.id.cursymbol)).setText(this.getResources().getString(R.string.str_cursymbol) + "  " + symbol);
        ((Button)this.getCachedView(R.id.button_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PaypalPaymentActivity activity = PaypalPaymentActivity.this;
                App.instance.appsFlyer.logPaymentAttempt("paypal", activity.period, activity.profilesAmount);
                // Fills the format slots with App.authToken, period, profile count and price, in
                // that order.
                String description = String.format("tracker app android. token: %s. duration: %s. profiles amount: %s. price: %s", App.authToken, activity.period, activity.profilesAmount, activity.price);
                // Amount and currency code come from the extras read in onCreate, and the last
                // argument is the payment intent string handed to the PayPal SDK.
                PayPalPayment payPalPayment = new PayPalPayment(new BigDecimal(activity.price), activity.currency.getCode(), description, "sale");
                Intent intent = new Intent(activity, PaymentActivity.class);
                intent.putExtra("com.paypal.android.sdk.paypalConfiguration", activity.payPalConfig);
                intent.putExtra("com.paypal.android.sdk.payment", payPalPayment);
                // onActivityResult matches 7777 to tell this result apart from any other activity
                // result.
                activity.startActivityForResult(intent, 7777);
            }
        });

        this.loadPayPalConfig();

    }

    // Fetches the PayPal configuration from the backend, then starts the PayPal service
    public final void loadPayPalConfig() {
        // The blocking backend call; fromCallable below runs it on the io scheduler, so the
        // network wait stays off the main thread.
        Callable configCall = new Callable() {
            @Override
            public Object call() throws Exception {
                return ApiClients.paymentService.getPaypalPaymentConfiguration()
                        .executeBlocking(new PaypalConfigRequest(App.authToken,
                        PaypalPaymentActivity.this.getApplicationContext().getPackageName(), ByteString.EMPTY));
            }
        };

        // Extends Kotlin's Lambda with arity 1 so it can act as the Function1 error callback; any
        // failure of the config call ends up in PaymentUtils.handleError.
        final class ConfigErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object error) {
                PaymentUtils.handleError(PaypalPaymentActivity.this, new ConfigErrorAction(7, PaypalPaymentActivity.this));
                return Unit.INSTANCE;
            }

            public ConfigErrorHandler() {
                super(1);
            }
        }

        final class ConfigLoadedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object result) {
                PaypalConfigResponse response = (PaypalConfigResponse) result;
                Boolean useSandboxEnv = response.getUseSandboxEnv();
                // A null or false useSandboxEnv selects the live environment; only an explicit
                // true selects sandbox.
                String environment = (useSandboxEnv != null ? useSandboxEnv.booleanValue() : false) ? "sandbox" : "live";
                PayPalConfiguration config = new PayPalConfiguration();
                config.environment(environment);
                config.clientId(response.getClientID());
                config.merchantName(response.getMerchantName());
                config.merchantPrivacyPolicyUri(Uri.parse("https://www.paypal.com/webapps/mpp/ua/privacy-full"));
                config.merchantUserAgreementUri(Uri.parse("https://www.paypal.com/webapps/mpp/ua/useragreement-full"));
                // Stored before the button is enabled below, so a confirm click always finds a
                // config to pass to PaymentActivity.
                PaypalPaymentActivity.this.payPalConfig = config;
                Intent intent = new Intent(PaypalPaymentActivity.this, PayPalService.class);
                intent.putExtra("com.paypal.android.sdk.paypalConfiguration", PaypalPaymentActivity.this.payPalConfig);
                // The service started here with the configuration is stopped again by stopService
                // in onDestroy.
                PaypalPaymentActivity.this.startService(intent);
                ((Button)PaypalPaymentActivity.this.getCachedView(R.id.button_confirm)).setEnabled(true);
                return Unit.INSTANCE;
            }

            public ConfigLoadedHandler() {
                super(1);
            }
        }

        // Results are observed on the main thread, so both handlers may touch views; RxKotlin's
        // subscribeBy takes the error callback first and the success callback second.
        this.subscriptions.add(SubscribersKt.subscribeBy(Single.fromCallable(configCall).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), new ConfigErrorHandler(), new ConfigLoadedHandler()));
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (requestCode == 7777) {
            // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; 2 gets the invalid message, and
            // any other code gets the unknown-result message.
            if (resultCode == -1) {
                if (data == null) {
                    throw new NullPointerException();
                }

                PaymentConfirmation confirmation = (PaymentConfirmation)data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                // A null confirmation on an OK result ends the method quietly: no logging, no
                // fulfilment and no navigation.
                if (confirmation != null) {
                    try {
                        // Any JSONException thrown in this block skips both the purchase log and
                        // fulfilment and only prints a stack trace.
                        String jsonResponse = confirmation.toJSONObject().toString(4);
                        new JSONObject(jsonResponse);

                        // profilesAmount and price were built with String.valueOf(int) in
                        // onCreate, so these parseInt calls give back the original int extras.
                        int profiles = Integer.parseInt(this.profilesAmount);
                        String code = this.currency.getCode();
                        if (code == null) {
                            throw new NullPointerException();
                        }
                        App.instance.appsFlyer.logPurchase("paypal", this.period, profiles, this.price, code);

                        int confirmedProfiles = Integer.parseInt(this.profilesAmount);
                        String confirmedPeriod = this.period;
                        int confirmedPrice = Integer.parseInt(this.price);
                        String confirmedCode = this.currency.getCode();
                        if (confirmedCode == null) {
                            throw new NullPointerException();
                        }

                        // Reached only after logPurchase has been called with the same period,
                        // profile count, price and currency code.
                        PaymentFulfiller.fulfillPaymentWithDefaults(this, "PaypalPaymentActivity", this.subscriptions, "paypal", confirmedProfiles, confirmedPeriod, confirmedPrice, confirmedCode, null, null, null, 1792);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This early return keeps an approved payment from falling through to the
                // navigation below.
                return;
            } else if (resultCode == 0) {
                Toast.makeText(this, this.getString(R.string.str_cancel), Toast.LENGTH_SHORT).show();
            } else if (resultCode != 2) {
                Toast.makeText(this, this.getString(R.string.str_unknown_result_received), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, this.getString(R.string.str_invalid), Toast.LENGTH_SHORT).show();
            }

            // Each non-OK result ends here after its toast, handing PaymentUtils.runAction a
            // Runnable that opens PaymentMethodsActivity.
            PaymentUtils.runAction(this, new Runnable() {
                @Override
                public final void run() {
                    Intent intent = new Intent(PaypalPaymentActivity.this, PaymentMethodsActivity.class);
                    PaypalPaymentActivity.this.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the PayPalService started by the config handler, and disposing the subscriptions
        // keeps a late config response from reaching the destroyed activity's views.
        this.stopService(new Intent(this, PayPalService.class));
        this.subscriptions.dispose();
    }

    public View getCachedView(int resId) {
        // A null from findViewById is stored but reads back as null, so that id is looked up again
        // on the next call.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

}
