/*
 * Handles clicks on PaymentMethodsActivity views. Type 2 validates the typed token on the IO
 * scheduler and reports the result on the main thread. Type 0 opens the shared preferences on
 * first use and passes them to SupportClickListener. The activity field is cast to
 * PaymentMethodsActivity in every branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;
import com.valmelin.luckypayment.TabsManualActivity;

import java.util.Arrays;
import java.util.List;

import app.payment.Prefs;
import app.payment.SettingsOption;
import app.payment.SettingsOptionAdapter;
import app.payment.SupportClickListener;
import app.payment.ThrowableSink;
import app.payment.TokenConfirmListener;
import app.payment.TokenValidityCallable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Reflection;

/**
 * One listener shared by three PaymentMethodsActivity views. Type 0 opens the support options
 * dialog, 1 opens TabsManualActivity and 2 submits the entered token.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast to PaymentMethodsActivity on each click.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Any other type throws a NullPointerException.
                    throw null;
                }
                // An empty token field does nothing; only non-empty text starts a check.
                if (!TextUtils.isEmpty(((EditText) ((PaymentMethodsActivity) this.activity).findCachedViewById(R.id.tokenTextView)).getText()
                        .toString())) {
                    PaymentMethodsActivity activity = (PaymentMethodsActivity) this.activity;
                    String token = ((EditText) activity.findCachedViewById(R.id.tokenTextView)).getText().toString();
                    CompositeDisposable disposables = activity.disposables;
                    TokenValidityCallable callable = new TokenValidityCallable<>(token);
                    // The callable runs on the IO scheduler and its result is observed on the main
                    // thread. There TokenConfirmListener receives it along with the token, and
                    // errors go to ThrowableSink.
                    Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                    // The subscription is added to the activity's CompositeDisposable, so
                    // disposing that container also cancels a pending check.
                    disposables.add(SubscribersKt.subscribeBy(single.observeOn(AndroidSchedulers.mainThread()), ThrowableSink.INSTANCE,
                            new TokenConfirmListener(activity, token)));
                }
                return;
            }
            ((PaymentMethodsActivity) this.activity)
                    .startActivity(new Intent((PaymentMethodsActivity) this.activity, TabsManualActivity.class));
            return;
        }
        PaymentMethodsActivity activity = (PaymentMethodsActivity) this.activity;
        // Preferences are opened from the application context rather than the activity.
        Context context = activity.getApplicationContext();
        // Opens the shared preferences once and keeps them
        if (Prefs.preferences == null) {
            // Locking on the Prefs Kotlin class object serializes this assignment with other code
            // that locks the same object.
            synchronized (Reflection.getOrCreateKotlinClass(Prefs.class)) {
                Prefs.preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            }
        }
        SharedPreferences pref = Prefs.preferences;

        // Two rows in this order, contact email and then rate app, each with its own icon.
        List optionsList = Arrays.asList(new SettingsOption[]{new SettingsOption(activity.getString(R.string.str_contact_email),
                R.drawable.email_setting), new SettingsOption(activity.getString(R.string.str_rate_app), R.drawable.rating_setting)});

        // A rounded dialog whose rows come from SettingsOptionAdapter, with row clicks handled by
        // SupportClickListener.
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.cornerRadius(16.0F, null);
        DialogListExtKt.customListAdapter(dialog, new SettingsOptionAdapter(activity, optionsList,
                new SupportClickListener("PaymentMethodsActivity", pref, activity)), null);
        dialog.show();
    }

    public PaymentClickListener(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }
}
