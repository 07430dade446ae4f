package host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valmelin.luckypayment.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/**
 * Starts the app in its host, Robolectric: App, then MainActivity with the "auth_token" and
 * "app_name" extras, against the backend stand-in (started here unless "luckypayment.backend"
 * names one). Then it plays the user's steps, if any, and prints every screen that opens.
 *
 * Arguments: [-Dsetting=value...] TOKEN APP_NAME [STEP...], a step being
 *   click:ID           click the view with that id (on a showing dialog first)
 *   type:ID=TEXT       type the text into that field; for a group of fields (the card
 *                      widget) the texts, split at commas, go into its fields in order
 *   row:ID=N           click row N of that list
 *   wait:MILLIS        let the app run that long
 *   dialog:            click the showing dialog's button
 *   dialog:N           click row N of the showing dialog's list
 * Each step waits until its view shows up.
 */
public final class Start {
    public static void main(String[] args) {
        // The arguments may also come as one string (Maven's -Dargs), split at spaces.
        if (args.length == 1) {
            args = args[0].trim().split("\\s+");
        }
        // Leading -Dkey=value arguments are settings (the forked JVM gets no others from Maven).
        int first = 0;
        while (first < args.length && args[first].startsWith("-D") && args[first].contains("=")) {
            String setting = args[first++].substring(2);
            System.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        System.setProperty("start.args", String.join("\u0000", java.util.Arrays.copyOfRange(args, first, args.length)));
        org.junit.runner.Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void type(View view, String[] texts) {
        if (view instanceof EditText) {
            ((EditText) view).setText(texts[0]);
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0, field = 0; i < group.getChildCount() && field < texts.length; i++) {
            if (group.getChildAt(i) instanceof EditText) {
                ((EditText) group.getChildAt(i)).setText(texts[field++]);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Session {
        @Test
        public void run() throws Exception {
            String[] args = System.getProperty("start.args").split("\u0000");
            if (args.length < 2) {
                throw new IllegalArgumentException("usage: TOKEN APP_NAME [STEP...]");
            }
            if (System.getProperty("luckypayment.backend") == null) {
                BackendStandIn backend = BackendStandIn.start();
                System.setProperty("luckypayment.backend", backend.backendUrl());
                System.setProperty("luckypayment.countryLookup", backend.countryLookupUrl());
            }
            AppHost host = new AppHost(System.out);
            host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("auth_token", args[0]).putExtra("app_name", args[1]));
            host.run(4500);
            for (int i = 2; i < args.length; i++) {
                String step = args[i];
                System.out.println(">> " + step);
                String kind = step.substring(0, step.indexOf(':'));
                String rest = step.substring(step.indexOf(':') + 1);
                if (kind.equals("wait")) {
                    host.run(Long.parseLong(rest));
                    continue;
                }
                if (kind.equals("dialog")) {
                    if (!host.runUntil(() -> host.dialog() != null, 10000)) {
                        throw new IllegalStateException("no dialog for step " + step);
                    }
                    View decor = host.dialog().getWindow().getDecorView();
                    if (rest.isEmpty()) {
                        AppHost.first(decor, Button.class).performClick();
                    } else {
                        AppHost.first(decor, RecyclerView.class).getChildAt(Integer.parseInt(rest)).performClick();
                    }
                    host.run(1500);
                    continue;
                }
                String id = rest.contains("=") ? rest.substring(0, rest.indexOf('=')) : rest;
                String value = rest.contains("=") ? rest.substring(rest.indexOf('=') + 1) : null;
                if (!host.runUntil(() -> host.find(id) != null && host.find(id).isShown(), 10000)) {
                    throw new IllegalStateException("no view " + id + " for step " + step);
                }
                View view = host.find(id);
                switch (kind) {
                    case "click":
                        view.performClick();
                        break;
                    case "type":
                        type(view, value.split(","));
                        break;
                    case "row":
                        ((RecyclerView) view).getChildAt(Integer.parseInt(value)).performClick();
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step " + step);
                }
                host.run(1500);
            }
            host.run(1500);
        }
    }
}
