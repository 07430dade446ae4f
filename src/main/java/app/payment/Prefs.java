/*
 * Lazily opens one SharedPreferences instance and keeps it in a static field that every caller
 * shares.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Reflection;

/**
 * The app's single preferences file, "user_preferences", opened once with the application context.
 */
public final class Prefs {
    public static SharedPreferences preferences;

    private Prefs() {
    }

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // Double-checked locking: the inner null check stops two threads that both passed the
            // outer one from opening the file twice; the application context keeps an activity
            // from being held by the static field.
            synchronized (Reflection.getOrCreateKotlinClass(Prefs.class)) {
                if (preferences == null) {
                    preferences = context.getApplicationContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }
}
