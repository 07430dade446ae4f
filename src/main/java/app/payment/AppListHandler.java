package app.payment;

import com.valmelin.luckypayment.App;
import com.valmelin.luckypayment.MainActivity;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the fetched app list in App.appsList and in the "apps_list" preference for the next launch.
 */
public final class AppListHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public AppListHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        List<String> packageNames = (List<String>) value;
        App.appsList.addAll(packageNames);
        activity.prefs.edit().putStringSet("apps_list", new LinkedHashSet<>(packageNames)).apply();
        return Unit.INSTANCE;
    }
}
