// Stand-in for Google Play Billing's BillingHelper (minified n.c.a.d.f.e.a): logging and bundle reading. Not the real library.
package n.c.a.d.f.e;

import android.os.Bundle;
import android.util.Log;

public final class a {
    private a() {
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    // RESPONSE_CODE of a store answer; 6 (error) when there is none.
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        if (!bundle.containsKey("RESPONSE_CODE")) {
            f(tag, "No RESPONSE_CODE in the bundle.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
