package app.payment;

import android.widget.Toast;

import com.payment.android.backend.proto.TokenValidityResponse;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.PaymentMethodsActivity;
import com.valmelin.luckypayment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A valid token becomes the app's token, stored as MainActivity stores one, and the payment
 * methods are loaded again for it. An invalid one is reported to the user.
 */
public final class TokenConfirmListener extends Lambda implements Function1 {
    public final PaymentMethodsActivity activity;
    public final String token;

    public TokenConfirmListener(PaymentMethodsActivity activity, String token) {
        super(1);
        this.activity = activity;
        this.token = token;
    }

    @Override
    public Object invoke(Object value) {
        TokenValidityResponse response = (TokenValidityResponse) value;
        if (Boolean.TRUE.equals(response.isValid())) {
            App.authToken = token;
            App.instance.appsFlyer.setUserId(token);
            Prefs.getPreferences(activity).edit().putString("latest_auth_token", token).apply();
            activity.loadPaymentMethods();
        } else {
            Toast.makeText(activity, activity.getString(R.string.str_token_invalid), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
