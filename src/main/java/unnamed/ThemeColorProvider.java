/*
 * Resolves colorPrimary from the context's theme each time invoke runs, through a one-element
 * TypedArray that is always recycled. Both types share that lookup, and type 1 only replaces the
 * alpha of the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.valmelin.luckypayment.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Type 0 returns the theme's colorPrimary. Type 1 returns the same color with reduced
 * alpha.
 */
public final class ThemeColorProvider extends Lambda implements Function0 {
    public final int type;
    public final Object context;

    @Override
    public final Object invoke() {
        if (type != 0) {
            if (type != 1) {
                // A type other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            // The alpha becomes (int)(255 * 0.12F) = 30, truncated from 30.6, while red, green and
            // blue are kept from the theme color.
            Context context = (Context) this.context;
            Integer attr = R.attr.colorPrimary;
            int color;
            if (attr != null) {
                TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
                try {
                    // Index 0 is the only requested attribute, and 0 is returned when the theme
                    // does not define it.
                    color = array.getColor(0, 0);
                } finally {
                    // Recycling in finally releases the TypedArray even when getColor throws.
                    array.recycle();
                }
            } else {
                color = ContextCompat.getColor(context, 0);
            }
            // Primary color at 12% opacity
            return Color.argb((int) (255 * 0.12F), Color.red(color), Color.green(color), Color.blue(color));
        }
        Context context = (Context) this.context;
        Integer attr = R.attr.colorPrimary;
        int color;
        if (attr != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
            try {
                color = array.getColor(0, 0);
            } finally {
                array.recycle();
            }
        } else {
            color = ContextCompat.getColor(context, 0);
        }
        return color;
    }

    public ThemeColorProvider(int type, Object context) {
        // Arity 0 tells the Kotlin Lambda base class that invoke takes no arguments.
        super(0);
        this.type = type;
        this.context = context;
    }
}
