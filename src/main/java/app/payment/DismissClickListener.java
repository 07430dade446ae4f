/*
 * Click handler that dismisses the MaterialDialog given at construction; the clicked view is
 * ignored.
 */
package app.payment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;
    public DismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
