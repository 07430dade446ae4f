// Stand-in for Material Dialogs' DialogActionButton: a focusable Button used as the dialog's action. Not the real library.
package com.afollestad.materialdialogs.internal.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class DialogActionButton extends Button {

    public DialogActionButton(Context context) {
        super(context);
        makeFocusable();
    }

    public DialogActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeFocusable();
    }

    // The app moves focus to this button with requestFocus(), which needs it focusable.
    private void makeFocusable() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
