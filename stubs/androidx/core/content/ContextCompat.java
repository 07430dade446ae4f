// Stand-in for AndroidX Core's ContextCompat: resolves a color resource through the context's theme. Not the real library.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
