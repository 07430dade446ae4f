// Stand-in for Material Dialogs' dialog callback extensions: registers a callback run when the dialog is dismissed. Not the real library.
package com.afollestad.materialdialogs.callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogCallbackExtKt {

    public static MaterialDialog onDismiss(MaterialDialog dialog, Function1<? super MaterialDialog, Unit> callback) {
        dialog.addDismissCallback(callback);
        return dialog;
    }
}
