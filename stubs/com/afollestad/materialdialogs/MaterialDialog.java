// Stand-in for Material Dialogs' MaterialDialog: a Dialog with icon, title, message, optional list and a positive button, built in code. Not the real library.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MaterialDialog extends Dialog {

    private final float density;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final RecyclerView listView;
    private final DialogActionButton positiveButton;
    private final List<Function1<? super MaterialDialog, Unit>> dismissCallbacks = new ArrayList<>();

    public MaterialDialog(Context windowContext) {
        super(windowContext);
        density = windowContext.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(windowContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(24);
        root.setPadding(padding, padding, padding, dp(8));

        // Every part starts hidden and is shown once the caller sets it.
        iconView = new ImageView(windowContext);
        addPart(root, iconView, dp(48), dp(48));
        titleView = new TextView(windowContext);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        addPart(root, titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView = new TextView(windowContext);
        messageView.setTextSize(16);
        addPart(root, messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = new RecyclerView(windowContext);
        listView.setLayoutManager(new GridLayoutManager(windowContext, 1));
        addPart(root, listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        positiveButton = new DialogActionButton(windowContext);
        addPart(root, positiveButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) positiveButton.getLayoutParams()).gravity = Gravity.END;

        setContentView(root);
        setOnDismissListener(dialog -> {
            for (Function1<? super MaterialDialog, Unit> callback : new ArrayList<>(dismissCallbacks)) {
                callback.invoke(this);
            }
        });
    }

    public MaterialDialog title(Integer res, String text) {
        CharSequence value = text != null ? text : res != null ? getContext().getString(res) : null;
        reveal(titleView, require(value, "title"));
        return this;
    }

    /**
     * The stub ignores applySettings, unlike Material Dialogs, which runs it on the message's
     * settings before showing the text.
     */
    public MaterialDialog message(Integer res, CharSequence text, Function1<?, ?> applySettings) {
        CharSequence value = text != null ? text : res != null ? getContext().getText(res) : null;
        reveal(messageView, require(value, "message"));
        return this;
    }

    public MaterialDialog icon(Integer res, Drawable drawable) {
        Drawable value = drawable != null ? drawable : res != null ? getContext().getDrawable(res) : null;
        iconView.setImageDrawable(require(value, "icon"));
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog cornerRadius(Float literalDp, Integer res) {
        float radius = literalDp != null ? literalDp * density
                : getContext().getResources().getDimension(require(res, "cornerRadius"));
        TypedArray attrs = getContext().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        int color = attrs.getColor(0, Color.WHITE);
        attrs.recycle();
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(radius);
        getWindow().setBackgroundDrawable(background);
        return this;
    }

    public MaterialDialog positiveButton(Integer res, CharSequence text,
            Function1<? super MaterialDialog, Unit> click) {
        CharSequence value = text != null ? text : res != null ? getContext().getText(res) : null;
        reveal(positiveButton, require(value, "positiveButton"));
        positiveButton.setOnClickListener(v -> {
            if (click != null) {
                click.invoke(this);
            }
            // The stub dismisses after every click, unlike Material Dialogs, which skips this once
            // noAutoDismiss() has been called, a call this stub does not offer.
            dismiss();
        });
        return this;
    }

    public MaterialDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    // Hook for DialogCallbackExtKt.onDismiss: every callback runs with this dialog when it is dismissed.
    public void addDismissCallback(Function1<? super MaterialDialog, Unit> callback) {
        dismissCallbacks.add(require(callback, "onDismiss callback"));
    }

    // Hook for DialogListExtKt.customListAdapter: shows the list with that adapter.
    public void showList(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        listView.setLayoutManager(layoutManager != null ? layoutManager : new GridLayoutManager(getContext(), 1));
        listView.setAdapter(require(adapter, "list adapter"));
        listView.setVisibility(View.VISIBLE);
    }

    private void addPart(LinearLayout root, View part, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.bottomMargin = dp(16);
        part.setVisibility(View.GONE);
        root.addView(part, params);
    }

    private static void reveal(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    private static <T> T require(T value, String what) {
        if (value == null) {
            throw new IllegalArgumentException(what + ": give a resource or a value");
        }
        return value;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }
}
