/*
 * Tests the Google Play billing path. At start-up the billing client loads two subscription SKUs
 * and, when App.useGpay allows it, adds a "google pay" method in their currency. openGooglePay
 * waits for that method, opens it and picks the first plan. The purchase tests drive
 * PlayStoreStandIn, unpack the buy intent the client starts to check the ids it sends, and check
 * the fulfilment that reaches the backend. AppHost prints into log, so a test can tell from the
 * printed lines whether the billing activity was started.
 */
package com.valmelin.luckypayment.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Base64;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.android.billingclient.api.PlayStoreStandIn;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.payment.android.backend.proto.FulfilledPaymentRequest;
import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.AppTest;
import com.valmelin.luckypayment.PaymentMethodsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.UUID;

import host.AppHost;

/** Google Pay and the billing setup. */
public class GooglePayTest extends AppTest {
    /**
     * Advertising id for the purchase test; it is expected back from the last two longs of the
     * account id.
     */
    private static final String AID = "3f2504e0-4f89-11d3-9a0c-0305e82c3301";
    /**
     * Receives what AppHost prints; the refusal test clears it each round and searches it for the
     * billing activity's name.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    {
        // The instance initialiser assigns host before any test method runs, so every screen,
        // dialog and service start is printed into log.
        host = new AppHost(new PrintStream(log, true));
    }

    @After
    public void clearAdvertisingId() {
        // AppsFlyerProperties is one shared instance, so the id is cleared after each test to keep
        // it from leaking into the next.
        AppsFlyerProperties.getInstance().set("advertiserId", null);
    }

    private GPPaymentActivity openGooglePay() {
        // as after MainActivity's wait: billing has answered before the methods screen opens
        assertTrue(host.runUntil(() -> App.paymentMethods.containsKey("google pay"), 5000));
        openMethod(2);
        row("plans_recycler_view", 0);
        return awaitScreen(GPPaymentActivity.class);
    }

    @Test
    public void billingLoadsBothSkusAndAddsGooglePayInTheirCurrency() {
        assertTrue(host.runUntil(() -> App.paymentMethods.containsKey("google pay"), 5000));
        // Both SKU keys are present in skuDetailsMap with prices already formatted as currency
        // strings.
        assertEquals("$4.99", App.paymentSdk.skuDetailsMap.get("4_profiles_1_month").a());
        assertEquals("$9.99", App.paymentSdk.skuDetailsMap.get("10_profiles_1_month").a());
        assertEquals("USD", App.paymentMethods.get("google pay").getCurrency().getCode());
    }

    @Test
    public void withoutGooglePayAllowedBillingAddsNoMethod() {
        App.useGpay = false;
        // With useGpay false the SKUs still load; the extra 100 ms gives the app time to add the
        // method before checking that it did not.
        assertTrue(host.runUntil(() -> App.paymentSdk.skuDetailsMap.size() == 2, 5000));
        host.run(100);
        assertFalse(App.paymentMethods.containsKey("google pay"));
    }

    @Test
    public void aBoughtSubscriptionIsFulfilledFromTheMethodsScreen() {
        AppsFlyerProperties.getInstance().set("advertiserId", AID);
        String texts = AppHost.texts(openGooglePay().getWindow().getDecorView());
        // The plan shows the store's formatted price "$9.99".
        assertTrue(texts, texts.contains("Price:  $9.99"));
        PlayStoreStandIn.setNextPurchaseBought(true);
        backend.setPaymentsPaid(true);
        click("button_confirm");
        // A notice dialog comes first; its action button is clicked directly to go on to the
        // purchase.
        assertTrue(awaitDialog().contains("You should know"));
        AppHost.first(host.dialog().getWindow().getDecorView(), DialogActionButton.class).performClick();

        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The started activity holds a PendingIntent under "BUY_INTENT"; its saved intent carries
        // the purchase request's extras.
        Intent request = shadowOf((PendingIntent) buy.getParcelableExtra("BUY_INTENT")).getSavedIntent();
        // accountId decodes to four longs read in order: the first two joined by "-" give the
        // AppsFlyer uid, and the last two rebuild the advertising id as a UUID.
        ByteBuffer account = ByteBuffer.wrap(Base64.decode(request.getStringExtra("accountId"), Base64.DEFAULT));
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(RuntimeEnvironment.getApplication()),
                account.getLong() + "-" + account.getLong());
        assertEquals(AID, new UUID(account.getLong(), account.getLong()).toString());
        // The auth token is sent as the profile id.
        assertEquals("LP-100001", request.getStringExtra("obfuscatedProfileId"));

        assertTrue(awaitDialog().contains("Thank you for your purchase"));
        assertTrue(host.top() instanceof PaymentMethodsActivity);
        FulfilledPaymentRequest sent = received(FulfilledPaymentRequest.class).get(0);
        assertTrue(sent.getGpOrderId().startsWith("GPA.") && !sent.getGpPurchaseToken().isEmpty());
        // Price goes as 0, with the formatted "$9.99" beside it; order id and purchase token are
        // copied from the sent request, so only their checks above constrain them.
        assertEquals(new FulfilledPaymentRequest("LP-100001", "google pay", 10, "month", 0, "USD", "$9.99",
                sent.getGpOrderId(), sent.getGpPurchaseToken(), "com.valmelin.luckypayment", okio.ByteString.EMPTY), sent);
    }

    @Test
    public void cancelledRefusedAndUnpaidPurchasesGiveNoSubscription() throws Exception {
        openGooglePay();
        // The private "ready" field is opened by reflection so that each round can set it on the
        // live client.
        n.b.a.a.c client = App.paymentSdk.billingClient;
        Field ready = n.b.a.a.c.class.getDeclaredField("ready");
        ready.setAccessible(true);
        // 0: the store cancels; the client refuses when 1: not ready, 2: no subscriptions, 3: no extra params
        for (int i = 0; i < 4; i++) {
            // In each round exactly one setting differs from a working client, chosen by i.
            ready.set(client, i != 1);
            client.h = i != 2;
            client.j = i != 3;
            // Cleared so the check below sees only this round's printed lines.
            log.reset();
            click("button_confirm");
            clickDialogButton();
            // Finishing the methods screen that the failure opened lets the host close it, so the
            // next round's confirm click lands on the Google Pay screen again.
            awaitScreen(PaymentMethodsActivity.class).finish();
            // Only round 0 reaches the store, seen as ProxyBillingActivity in the log; the other
            // three are turned down before any activity starts.
            assertEquals("case " + i, i == 0, log.toString().contains("ProxyBillingActivity"));
        }
        assertTrue(received(FulfilledPaymentRequest.class).isEmpty());

        // After round 3 this is the only setting left changed, so the client works again; the
        // backend was never set to accept payments, so the bought purchase ends in "Payment
        // failed".
        client.j = true;
        PlayStoreStandIn.setNextPurchaseBought(true);
        click("button_confirm");
        clickDialogButton();
        assertTrue(awaitDialog().contains("Payment failed"));
    }
}
