// Stand-in for Material Dialogs' list extensions: shows a caller-supplied adapter as the dialog's list. Not the real library.
package com.afollestad.materialdialogs.list;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogListExtKt {

    public static MaterialDialog customListAdapter(MaterialDialog dialog, RecyclerView.Adapter<?> adapter,
            RecyclerView.LayoutManager layoutManager) {
        dialog.showList(adapter, layoutManager);
        return dialog;
    }
}
