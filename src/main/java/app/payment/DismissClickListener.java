package app.payment;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final n.a.a.e dialog;
    public DismissClickListener(n.a.a.e dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
