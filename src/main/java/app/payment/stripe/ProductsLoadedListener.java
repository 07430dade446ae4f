/*
 * Receives SKU detail results for BillingManager. On result code 0 it rebuilds skuDetailsMap keyed
 * by each entry's b(), the map BillingManager.b later reads prices from. When App.useGpay is on,
 * it also builds a google pay PaymentMethod in the first SKU's currency and stores it in
 * App.paymentMethods. Any other code leaves the map and the methods untouched.
 */
package app.payment.stripe;

import com.android.billingclient.api.SkuDetails;
import com.valmelin.luckypayment.App;
import com.payment.android.backend.proto.Currency;
import com.payment.android.backend.proto.PaymentMethod;

import java.util.List;
import java.util.Locale;

import okio.ByteString;

public final class ProductsLoadedListener implements n.b.a.a.h {
    public final BillingManager billingManager;
    public ProductsLoadedListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
    @Override
    public void a(n.b.a.a.f billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a == 0) {
            // Clearing first means a null list on code 0 leaves the map empty rather than stale.
            billingManager.skuDetailsMap.clear();
            if (skuDetailsList != null) {
                for (SkuDetails details : skuDetailsList) {
                    String id = details.b();
                    billingManager.skuDetailsMap.put(id, details);
                }
            }
            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                // Only the first SKU's currency is used. java.util.Currency.getInstance throws
                // IllegalArgumentException for an unknown code, and for USD the display name in an
                // English default locale is US Dollar.
                String currencyCode = skuDetailsList.get(0).b.optString("price_currency_code");
                if (App.useGpay) {
                    // Only the name and the currency are set; the eight other fields stay null.
                    billingManager.googlePayMethod = new PaymentMethod(
                            "google pay",
                            new Currency(
                                    java.util.Currency.getInstance(currencyCode).getDisplayName(),
                                    currencyCode,
                                    Locale.getDefault().getLanguage(),
                                    Locale.getDefault().getCountry(),
                                    ByteString.EMPTY
                            ),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ByteString.EMPTY
                    );
                    App.paymentMethods.put(
                            "google pay",
                            billingManager.googlePayMethod
                    );
                }
            }
        }
    }
}
