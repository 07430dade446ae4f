/*
 * Tests small helpers of the app under Robolectric, each built directly and checked through its
 * result. Covered are a search over several delimiters, a theme colour and a sized drawable,
 * dialog listeners and runnables, and tasks that run work under a thread name and restore the
 * caller's. The last test wires an OkHttp HTTP/2 connection to a sink and listener that record the
 * current thread's name and then throw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.valmelin.luckypayment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.payment.ContextImageGetter;
import app.payment.DismissClickListener;
import app.payment.PaymentUtils;
import kotlin.Pair;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Okio;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Object search(int position, Object delimiters, boolean ignoreCase, CharSequence text, int from) {
        // The result is a Pair of match index and matched length, or null when no delimiter occurs
        // at or after from.
        return new AnyOfSearch(position, delimiters, ignoreCase).invoke(text, from);
    }

    @Test
    public void anyOfSearchFindsFirstDelimiterAtOrAfterIndex() {
        // From index 3 in "xxabyab", the "ab" at 2 is skipped and the one at 5 is found, length 2;
        // with 1 the delimiters are strings, with 0 a char array.
        assertEquals(new Pair<>(5, 2), search(1, Arrays.asList("ab"), false, "xxabyab", 3));
        assertNull(search(1, Arrays.asList("ab"), false, "xxAb", 0));
        // A String and a StringBuilder must give the same results.
        for (CharSequence text : new CharSequence[]{"abcd", new StringBuilder("abcd")}) {
            List<String> several = Arrays.asList("cd", "c", "x");
            // "cd" and "c" both start at 2; the expected (2, 2) is the "cd" match, not "c".
            assertEquals(new Pair<>(2, 2), search(1, several, false, text, 0));
            // A negative start of -3 gives the same result as 0: "x" is absent and "d" is at 3.
            assertEquals(new Pair<>(3, 1), search(1, Arrays.asList("x", "d"), false, text, -3));
            assertEquals(new Pair<>(0, 2), search(1, Arrays.asList("AB"), true, text, 0));
            assertNull(search(1, Arrays.asList("AB", "x"), false, text, 0));
        }
        // From 3 in "abcabc", 'z' is absent and the 'c' at 5 is found.
        assertEquals(new Pair<>(5, 1), search(0, new char[]{'z', 'c'}, false, "abcabc", 3));
        assertEquals(new Pair<>(2, 1), search(0, new char[]{'C'}, true, "abc", 0));
        assertNull(search(0, new char[]{'C'}, false, "abc", 0));
    }

    @Test
    public void themeColorAndImageHelpersReadTheAppsResources() {
        // The application context keeps the system theme, as on a device: AppTheme is applied as an activity's is.
        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        int primary = context.getColor(R.color.colorPrimary);
        assertEquals(primary, new ThemeColorProvider(0, themed).invoke());
        // Variant 1 keeps the colour's RGB and sets alpha to 30 (0x1E), so 0xFFRRGGBB becomes
        // 0x1ERRGGBB.
        assertEquals(primary & 0xFFFFFF | 30 << 24, new ThemeColorProvider(1, themed).invoke());
        int px = PaymentUtils.dpToPx(context, 20);
        // The drawable's bounds are a square of 20 dp in pixels.
        assertEquals(new Rect(0, 0, px, px), new ContextImageGetter(context).getDrawable("thumb_up").getBounds());
    }

    @Test
    public void dialogHelpersDismissAndFocusButtons() {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.show();
        new DismissClickListener(dialog).onClick(null);
        assertFalse(dialog.isShowing());
        // Positions 0 and 1 must each focus the button they are given.
        for (int position = 0; position < 2; position++) {
            DialogActionButton button = new DialogActionButton(context);
            new DialogRunnable(position, button).run();
            assertTrue(button.isFocused());
        }
    }

    @Test
    public void threadNamingTaskResumesAndConnectionTasksRestoreTheThreadName() throws IOException {
        // Returns only if ThreadNamingTask 0 resumes the coroutine within 5 s.
        ResumeKt.resumeThroughTask();
        List<String> names = new ArrayList<>();
        // Records the thread name and byte count, then throws, so the first write ends the task
        // being tested.
        ForwardingSink sink = new ForwardingSink(new Buffer()) {
            @Override
            public void write(Buffer source, long byteCount) {
                names.add(Thread.currentThread().getName() + " " + byteCount);
                throw new IllegalStateException();
            }
        };
        // A client connection over an unconnected socket with an empty source; all output goes to
        // the recording sink.
        Http2Connection connection = new Http2Connection.Builder(true, TaskRunner.INSTANCE)
                .socket(new Socket(), "peer", new Buffer(), Okio.buffer(sink))
                .listener(new Http2Connection.Listener() {
                    @Override
                    public void onStream(Http2Stream stream) {
                    }

                    @Override
                    public void onSettings(Http2Connection connection, Settings settings) {
                        names.add(Thread.currentThread().getName());
                        throw new IllegalStateException();
                    }
                }).build();
        // Kept to check that each throwing task restored the caller's thread name.
        String name = Thread.currentThread().getName();
        // The sink sees 17 bytes under the ping name: one HTTP/2 PING frame, a 9-byte header plus
        // 8 bytes of payload.
        assertThrows(IllegalStateException.class, new DialogRunnable(10, connection)::run);
        // Runs onSettings under exactly the name it is given.
        assertThrows(IllegalStateException.class, new ThreadNamingTask(1, "OkHttp peer settings", connection)::run);
        // OkHttp 4.12 already starts a client's connection name with "OkHttp ".
        assertEquals(Arrays.asList("OkHttp OkHttp peer ping 17", "OkHttp peer settings"), names);
        assertEquals(name, Thread.currentThread().getName());
    }
}
