/*
 * Acts on clicks in the support dialog of PaymentMethodsActivity. The e-mail row fetches the
 * contact address on an I/O thread. Back on the main thread, it then builds a mailto intent that
 * carries the stored token and offers a chooser. Its subscription goes into the activity's
 * disposables, so it ends when the activity is destroyed. Every other row opens the app's store
 * listing.
 */
package app.payment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.cyterix.android.wa.grpc.proto.ContactDetailsRequest;
import com.cyterix.android.wa.grpc.proto.ContactDetailsResponse;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okio.ByteString;

/**
 * The support dialog's rows: 0 writes an e-mail to the contact address that the backend gives
 * (with the stored token, so support can find the user), 1 opens the app's store page to rate it.
 */
public final class SupportClickListener extends Lambda implements Function1 {
    public final String tag;
    public final SharedPreferences preferences;
    public final PaymentMethodsActivity activity;

    public SupportClickListener(String tag, SharedPreferences preferences, PaymentMethodsActivity activity) {
        super(1);
        this.tag = tag;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object position) {
        // Any position other than 0 lands in the store branch, not only 1.
        if (((Integer) position) == 0) {
            writeToSupport();
        } else {
            Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
            // The market: scheme needs a store app to handle it; when no activity can,
            // startActivity throws and the same listing opens as a web page instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
        return Unit.INSTANCE;
    }

    private void writeToSupport() {
        // fromCallable defers the blocking call until subscription, so it runs on the io scheduler
        // chosen below and not on the clicking thread.
        Single<ContactDetailsResponse> details = Single.fromCallable(() -> ApiClients.apiService.getContactDetails()
                .executeBlocking(new ContactDetailsRequest(activity.getPackageName(), ByteString.EMPTY)));
        activity.disposables.add(SubscribersKt.subscribeBy(details.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                error -> {
                    Log.w(tag, "contact details failed", error);
                    // Retrying calls writeToSupport again, which builds a new request and adds a
                    // new subscription to the activity's disposables.
                    PaymentUtils.showDialog(activity, this::writeToSupport);
                    return Unit.INSTANCE;
                },
                response -> {
                    // The body carries the token saved under "latest_auth_token", the key that
                    // TokenConfirmListener writes when a token is accepted.
                    Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + response.getContactEmail()))
                            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.str_contact_subject))
                            .putExtra(Intent.EXTRA_TEXT, "token: " + preferences.getString("latest_auth_token", ""));
                    // The chooser lets the user pick which mail app sends the message.
                    activity.startActivity(Intent.createChooser(mail, activity.getString(R.string.str_contact_email)));
                    return Unit.INSTANCE;
                }));
    }
}
