/*
 * runUntil is the loop behind every wait. Each pass idles the main looper, then step drains
 * Robolectric's records of started activities and services. It builds each new activity on top of
 * stack, closes finished ones while passing results down, and prints newly shown dialogs and
 * toasts. The identity maps and toast counter remember what was already handled, so repeated
 * passes neither launch an intent twice nor report a dialog or toast again. Nothing starts or
 * closes unless a caller runs run or runUntil.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays Android's part for the app under Robolectric: it starts the activities and services that
 * the app asks for, delivers activity results, and reports each screen, dialog and toast that
 * opens with the texts it shows.
 */
public final class AppHost {
    /** The open activities, the top one last. */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Request codes of activities started for a result, kept by object identity; closeFinished
     * removes each entry when it delivers that result.
     */
    private final Map<Activity, int[]> requestCodes = new IdentityHashMap<>();
    /**
     * Intents already handled, by identity; the same Intent can appear both in the caller's
     * for-result list and in the application's start queue, and must open one screen.
     */
    private final Map<Intent, Boolean> launched = new IdentityHashMap<>();
    /**
     * Dialogs already printed, so each is reported once however many passes see it.
     */
    private final List<Dialog> seenDialogs = new ArrayList<>();
    /**
     * Toasts already printed; only the latest toast's text is printed, so when several show within
     * one pass just the last is reported.
     */
    private int seenToasts;
    private final PrintStream out;

    /** out may be null: then nothing is printed. */
    public AppHost(PrintStream out) {
        this.out = out;
    }

    public Activity launch(Intent intent) {
        // A null caller and request code -1 mark a plain start whose result goes nowhere.
        return launch(intent, null, -1);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for the given time: main-thread work, background results, new screens. */
    public void run(long millis) {
        // The condition never holds, so the loop runs until the time is up.
        runUntil(() -> false, millis);
    }

    /** Runs the app until the condition holds; false when the time ran out first. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is wall-clock time, and it is checked after the condition, so even a
        // timeout of 0 gives one full pass.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idling runs the main-thread work that is due, and step then acts on the starts that
            // work made.
            shadowOf(Looper.getMainLooper()).idle();
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The 20 ms pause lets background threads deliver results between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched from the end because the last dialog shown is on top; dismissed ones are passed
        // over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The view with that id name on the showing dialog, else on the top activity; null if none. */
    public View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        // An unknown name gives id 0 from getIdentifier.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        // The dialog is searched first, so an id present on both the dialog and the activity
        // resolves to the dialog's view.
        View view = dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (view == null && top() != null) {
            view = top().findViewById(id);
        }
        return view;
    }

    /** The view itself or its first descendant of that type, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        // Depth-first in child order, so the first match is the one shallowest along the earliest
        // branch.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text that the view and its children show, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Invisible or gone views are skipped along with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText shows its hint in brackets, e.g. "[hint]", so blank fields still
            // appear in the output.
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // The two-space indent and newline per text are the format the tests match, e.g. "
                // Price:  20\n".
                sb.append("  ").append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    private void step() {
        Application app = RuntimeEnvironment.getApplication();
        // Keyed by identity, because the same Intent object comes back from the application's
        // start queue.
        Map<Intent, ShadowActivity.IntentForResult> forResult = new IdentityHashMap<>();
        Activity caller = top();
        if (caller != null) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                // Plain starts are listed here too, with request code -1.
                if (next.requestCode >= 0) {
                    forResult.put(next.intent, next);
                }
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult request = forResult.remove(intent);
            // A start that the top activity also made for a result keeps that activity as its
            // caller and its request code.
            launch(intent, request != null ? caller : null, request != null ? request.requestCode : -1);
        }
        // For-result starts missing from the application queue are launched here; launched keeps
        // any intent from opening twice.
        for (ShadowActivity.IntentForResult request : forResult.values()) {
            launch(request.intent, caller, request.requestCode);
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        // Closing comes after launching, so a screen that started another and finished in the same
        // pass hands its result down in this pass.
        closeFinished();
        reportDialogsAndToasts();
    }

    private Activity launch(Intent intent, Activity caller, int requestCode) {
        // put returns the previous value, so non-null means this intent was already launched.
        if (launched.put(intent, Boolean.TRUE) != null) {
            return null;
        }
        if (intent.getComponent() == null) {
            // An intent without a component is only printed, never started; for a chooser, the
            // wrapped intent is printed.
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            print("-> " + shown.getAction() + " " + shown.getData() + " (handled outside the app)");
            return null;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        if (!stack.isEmpty()) {
            // The previous top is paused, as happens when a new activity covers it.
            stack.get(stack.size() - 1).pause();
        }
        // setup takes the new activity through create, start, postCreate, resume and visible
        // before it is pushed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (caller != null) {
            requestCodes.put(controller.get(), new int[]{requestCode});
        }
        Activity activity = controller.get();
        print("== " + type.getSimpleName() + " (" + activity.getTitle() + ")");
        print(texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Creates the service and delivers one start command with flags 0 and start id 1.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
            print("-> service " + type.getSimpleName() + " started");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no service " + intent.getComponent(), e);
        }
    }

    /** Finished activities close; their result goes to the activity below, which resumes. */
    private void closeFinished() {
        // Walks from the top down so removing an entry never shifts an index still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            // Only a removed top lets the one below resume; a finished activity lower down leaves
            // the top alone.
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            controller.pause().stop().destroy();
            print("<- " + activity.getClass().getSimpleName() + " closed");
            int[] request = requestCodes.remove(activity);
            // The result goes to the activity at i - 1, which is still at that index after the
            // removal; an activity at the bottom has no one to receive it.
            if (request != null && i > 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(stack.get(i - 1).get()).callOnActivityResult(request[0], shadow.getResultCode(), shadow.getResultIntent());
            }
            // An activity that is finishing itself is not resumed, since the next iteration closes
            // it.
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).resume();
            }
        }
    }

    private void reportDialogsAndToasts() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a window cannot be read, so they are skipped.
            if (dialog.isShowing() && !seenDialogs.contains(dialog) && dialog.getWindow() != null) {
                seenDialogs.add(dialog);
                print("-- dialog");
                print(texts(dialog.getWindow().getDecorView()));
            }
        }
        if (ShadowToast.shownToastCount() > seenToasts) {
            seenToasts = ShadowToast.shownToastCount();
            print("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(String line) {
        if (out != null && !line.isEmpty()) {
            // texts ends with a newline, so one trailing newline is dropped to avoid a blank line;
            // empty strings print nothing.
            out.println(line.endsWith("\n") ? line.substring(0, line.length() - 1) : line);
        }
    }
}
