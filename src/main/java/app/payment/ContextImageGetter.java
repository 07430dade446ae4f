/*
 * Supplies Html with images by looking up each source string as a drawable resource name in the
 * app's own package and giving it square bounds.
 */
package app.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

public final class ContextImageGetter implements Html.ImageGetter {
    public final Context context;
    public ContextImageGetter(Context context) {
        this.context = context;
    }
    @Override
    public Drawable getDrawable(String source) {
        // getIdentifier returns 0 when no drawable has this name, and getDrawable then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, PaymentUtils.dpToPx(context, 20), PaymentUtils.dpToPx(context, 20));
        return drawable;
    }
}
