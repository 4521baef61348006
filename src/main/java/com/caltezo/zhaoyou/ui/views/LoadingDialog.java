/*
 * Builds its content without a layout resource: a horizontal row with a spinner and a message
 * TextView, padded 16 dp. setMessage hides the TextView whenever the message is null or empty, so
 * the spinner then shows alone.
 */
package com.caltezo.zhaoyou.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.zhaoyou.ui.DisplayUtils;

/**
 * Modal progress dialog: a spinner and a message, built in code. The message can change while
 * the dialog shows.
 */
public class LoadingDialog extends Dialog {
    private final TextView mMessageTv;

    public LoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, since Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DisplayUtils.dpToPx(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessageTv = new TextView(context);
        mMessageTv.setTextSize(16);
        mMessageTv.setPadding(padding, 0, 0, 0);
        // Hidden until setMessage gives it text.
        mMessageTv.setVisibility(View.GONE);
        layout.addView(mMessageTv);
        setContentView(layout);
        // Outside taps do not dismiss it; the back key still can, as cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
        mMessageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
