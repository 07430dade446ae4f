package app.payment.core;

/**
 * Name of the companion app that opened this one, from MainActivity's "app_name" extra.
 */
public final class AppNameHolder {
    public static String appName;

    private AppNameHolder() {
    }
}
