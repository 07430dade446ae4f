/*
 * Drives MainActivity from launch to the licence through AppTest's host and test backend. Each
 * test launches it with a token and app name and runs the host until a screen or dialog shows. It
 * then checks App's static fields, the stored preferences, the recorded AppsFlyer events and the
 * requests the backend received. Switching the backend's reachability before or after a given
 * request decides which step fails.
 */
package com.valmelin.luckypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.appsflyer.AppsFlyerLib;
import com.cyterix.android.wa.grpc.proto.LicenseAgreementRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;

import host.AppHost;

/** The launch and the licence agreement. */
public class MainActivityTest extends AppTest {
    /**
     * The app list the backend is expected to return. Set equality ignores order, so the
     * LinkedHashSet only keeps failure messages in a fixed order.
     */
    private static final java.util.Set<String> APPS = new LinkedHashSet<>(Arrays.asList(
            "com.valmelin.familytracker", "com.valmelin.phonetracker", "com.valmelin.kidslocator"));

    @Test
    public void launchStoresTheExtrasChecksTheVersionAndGoesOnToTheLicenceAfterThreeSeconds() {
        long start = System.currentTimeMillis();
        launchMain("LP-100001", "com.example.tracker");
        PrivacyPolicyActivity licence = awaitScreen(PrivacyPolicyActivity.class);

        // Measured in wall-clock time, so the licence screen cannot show before three seconds have
        // really passed since launch.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals("LP-100001", App.authToken);
        assertEquals("LP-100001", prefs().getString("latest_auth_token", null));
        assertEquals("LP-100001", AppsFlyerLib.getInstance().getCustomerUserId());
        assertEquals("com.example.tracker", event("af_app_opened").get("af_app_name"));
        assertTrue(prefs().getBoolean("should_use_gpay", false));
        assertEquals(APPS, App.appsList);
        assertEquals(APPS, prefs().getStringSet("apps_list", null));
        assertEquals("us", App.countryCode);
        assertEquals("us", prefs().getString("country_code", null));
        assertTrue(AppHost.texts(licence.getWindow().getDecorView()).contains("LICENCE AGREEMENT"));
    }

    @Test
    public void withoutATokenTheStoredOneIsClearedAndNoOpeningIsLogged() {
        // Stored before launch so the test can see a null token extra remove an existing value.
        prefs().edit().putString("latest_auth_token", "old").apply();
        launchMain(null, "com.example.tracker");
        awaitScreen(PrivacyPolicyActivity.class);

        // A missing token becomes the empty string in App, not null.
        assertEquals("", App.authToken);
        assertFalse(prefs().contains("latest_auth_token"));
        assertNull(event("af_app_opened"));
    }

    @Test
    public void anOutdatedVersionOpensTheUpdateScreen() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Lowering the installed version name makes the version check fail, which opens the update
        // screen.
        info.versionName = "0.9";
        launchMain("LP-100001", "com.example.tracker");
        awaitScreen(UpdateAppActivity.class);
        // Runs past the three-second wait to show that the update screen stays on top and the
        // licence is never requested.
        host.run(3500);

        assertTrue(host.top() instanceof UpdateAppActivity);
        assertTrue(received(LicenseAgreementRequest.class).isEmpty());
    }

    @Test
    public void anUnreachableBackendShowsADialogWhoseButtonRetriesTheVersionCheck() {
        // Unreachable before launch, so the first call, the version check, fails.
        backend.setReachable(false);
        launchMain("LP-100001", "com.example.tracker");
        assertTrue(awaitDialog().contains(RuntimeEnvironment.getApplication().getString(R.string.str_retry)));

        backend.setReachable(true);
        // The backend is reachable again before the click, so the retried check succeeds and the
        // launch goes on to the licence.
        clickDialogButton();
        awaitScreen(PrivacyPolicyActivity.class);
    }

    @Test
    public void acceptingTheLicenceStoresItLogsTheRegistrationAndOpensTheMethodsInANewTask() {
        MainActivity main = (MainActivity) launchMain("LP-100001", "com.example.tracker");
        awaitScreen(PrivacyPolicyActivity.class);
        click("button_accept");
        awaitScreen(PaymentMethodsActivity.class);

        assertTrue(prefs().getBoolean("privacy_policy_confirmed", false));
        assertTrue(event("af_complete_registration") != null);
        // The methods screen opens in a new task, and MainActivity is left finishing behind it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aConfirmedLicenceIsNotFetchedAgain() {
        prefs().edit().putBoolean("privacy_policy_confirmed", true).apply();
        launchMain("LP-100001", "com.example.tracker");
        awaitScreen(PaymentMethodsActivity.class);

        assertTrue(received(LicenseAgreementRequest.class).isEmpty());
    }

    @Test
    public void leavingTheLicenceWithoutAcceptingLeavesItUnconfirmed() {
        launchMain("LP-100001", "com.example.tracker");
        // Finishing without the accept button returns RESULT_CANCELED, so nothing is stored and
        // MainActivity stays on top.
        awaitScreen(PrivacyPolicyActivity.class).finish();
        host.run(200);

        assertFalse(prefs().getBoolean("privacy_policy_confirmed", false));
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void aLicenceThatCannotBeFetchedShowsADialogWhoseButtonAsksAgain() {
        launchMain("LP-100001", "com.example.tracker");
        // Waits for the app list request, which shows the version check has already passed;
        // cutting the backend off now makes the licence fetch fail instead.
        assertTrue(host.runUntil(() -> !received(com.cyterix.android.wa.grpc.proto.AppListRequest.class).isEmpty(), 5000));
        backend.setReachable(false);
        awaitDialog();

        backend.setReachable(true);
        clickDialogButton();
        awaitScreen(PrivacyPolicyActivity.class);
    }
}
