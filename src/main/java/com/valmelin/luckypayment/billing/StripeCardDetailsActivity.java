/*
 * Collects card details, fetches the Stripe configuration and a payment client secret off the main
 * thread, and turns the result of the Stripe confirmation into analytics events, payment
 * fulfilment or a retry dialog. The purchase parameters arrive as intent extras and are kept in
 * public fields, which the helper listeners, tasks and callbacks from app.payment.stripe receive
 * through the activity reference. Every background subscription is added to one
 * CompositeDisposable, which onDestroy disposes. The Stripe result returns through
 * onActivityResult into PaymentResultCallback.
 */
package com.valmelin.luckypayment.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.R;
import com.payment.android.backend.proto.Currency;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.StripeModel;
import com.stripe.android.view.CardMultilineWidget;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.payment.AppsFlyerTracker;
import app.payment.PaymentUtils;
import app.payment.stripe.ConfirmPaymentClickListener;
import app.payment.stripe.FetchClientSecretTask;
import app.payment.stripe.FetchPublishableKeyTask;
import app.payment.stripe.InitStripeCallback;
import app.payment.stripe.ClientSecretLoadedCallback;
import app.payment.stripe.OpenPaymentMethodsRunnable;
import app.payment.stripe.OpenStripePaymentRunnable;
import app.payment.stripe.PaymentFulfiller;
import app.payment.stripe.ShowErrorCallback;
import app.payment.stripe.ShowPaymentErrorCallback;
import kotlin.Pair;

public class StripeCardDetailsActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Shared with PaymentFulfiller in the success path, so fulfilment subscriptions are also
     * disposed with this activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Stripe stripe;
    public String clientSecret;
    public CardMultilineWidget cardWidget;
    public Button payButton;
    public ProgressBar progressBar;
    public Currency currency;
    public int profilesAmount = 0;
    public int price = 0;
    public String period = null;

    public final void loadConfiguration() {
        // No observeOn here, so InitStripeCallback and ShowErrorCallback run on the io scheduler
        // thread that executed the fetch, unlike requestPaymentIntent, whose callbacks are moved
        // to the main thread.
        disposables.add(Single.fromCallable(new FetchPublishableKeyTask(this)).subscribeOn(Schedulers.io()).subscribe(new InitStripeCallback(this), new ShowErrorCallback(this))
        );
    }

    public final void requestPaymentIntent() {
        disposables.add(Single.fromCallable(new FetchClientSecretTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClientSecretLoadedCallback(this), new ShowPaymentErrorCallback(this)));
    }


    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Every result, whatever its request code, is forwarded to Stripe with the data intent, so
        // stripe must already be assigned when any activity result comes back.
        this.stripe.onPaymentResult(i, intent, new PaymentResultCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_card_details);
        cardWidget = findViewById(R.id.cardMultilineWidget);
        cardWidget.setShouldShowPostalCode(false);
        payButton = findViewById(R.id.buttonPay);
        progressBar = findViewById(R.id.progressBar);
        setTitle(getString(R.string.str_enter_card_details));
        loadConfiguration();

        payButton.setOnClickListener(new ConfirmPaymentClickListener(this));
        Intent intent = getIntent();
        // Missing amount or price extras fall back to 0, while missing period and currency stay
        // null; currency must be present by the time a payment result arrives, since both result
        // branches call getCode on it.
        profilesAmount = intent.getIntExtra("profiles_amount", 0);
        price = intent.getIntExtra("price", 0);
        period = intent.getStringExtra("period");
        currency = intent.getParcelableExtra("currency");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending fetches and fulfilment work so their callbacks stop reaching
        // this destroyed activity.
        this.disposables.dispose();
    }

    public static final class PaymentResultCallback implements ApiResultCallback {

        /**
         * Held weakly so a result that arrives late does not keep the activity alive; once it has
         * been collected, the result is ignored.
         */
        public final WeakReference<StripeCardDetailsActivity> activityRef;

        @Override
        public void onError(Exception exc) {
            StripeCardDetailsActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.GONE);
                // The spinner is hidden before the dialog appears, so the screen does not stay in
                // a loading state.
                PaymentUtils.showDialog(activity, new OpenStripePaymentRunnable(activity));
            }
        }


        @Override
        public void onSuccess(StripeModel stripeModel) {
            // Any StripeModel other than a PaymentIntentResult makes this cast throw
            // ClassCastException.
            PaymentIntentResult paymentIntentResult = (PaymentIntentResult) stripeModel;
            StripeCardDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressBar.setVisibility(View.GONE);
                PaymentIntent intent = paymentIntentResult.getIntent();
                StripeIntent.Status status = intent.getStatus();
                // Only Succeeded and RequiresPaymentMethod are handled; any other status just
                // hides the progress bar and shows nothing.
                if (status == StripeIntent.Status.Succeeded) {

                    // The serialized intent is built but not used further.
                    String paymenIntentString = new GsonBuilder().setPrettyPrinting().create().toJson(intent, PaymentIntent.class);
                    paymenIntentString.toString();
                    // The purchase is logged before fulfilment starts, with the price passed as a
                    // string and the currency code taken from the extras.
                    App.instance.appsFlyer.logPurchase("stripe", activity.period, activity.profilesAmount, String.valueOf(activity.price), activity.currency.getCode());
                    PaymentFulfiller.fulfillPayment(activity, "StripeCardDetails", activity.disposables, "stripe", activity.profilesAmount, activity.period, activity.price, activity.currency.getCode(), null, null, null);
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {

                    PaymentIntent.Error last_payment_error = intent.getLastPaymentError();
                    // If the intent carries no last payment error this throws
                    // NullPointerException, and neither the failure event nor the dialog follows.
                    Objects.requireNonNull(last_payment_error);
                    last_payment_error.getMessage();
                    AppsFlyerTracker appsFlyer = App.instance.appsFlyer;
                    String period = activity.period;
                    int profilesAmount = activity.profilesAmount;
                    int price = activity.price;
                    String currencyCode = activity.currency.getCode();
                    Pair[] eventParams = new Pair[6];
                    eventParams[0] = new Pair<>("af_revenue", price);
                    // Combines period and profile count, so period month with 3 profiles gives
                    // month_3_profiles.
                    eventParams[1] = new Pair<>("af_content_type", period + "_" + profilesAmount + "_profiles");
                    eventParams[2] = new Pair<>("af_currency", currencyCode);
                    eventParams[3] = new Pair<>("af_payment_method", "stripe");
                    eventParams[4] = new Pair<>("af_payment_duration", period);
                    eventParams[5] = new Pair<>("af_payment_profiles", profilesAmount);
                    appsFlyer.logEvent("af_purchase_failed", eventParams);
                    // After the failure event, a dialog is shown with an
                    // OpenPaymentMethodsRunnable bound to the activity.
                    PaymentUtils.showDialog(activity, new OpenPaymentMethodsRunnable(activity));
                }
            }
        }

        public PaymentResultCallback(StripeCardDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
