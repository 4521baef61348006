/*
 * Builds a RelativeLayout bar in code: two horizontal action areas pinned left and right and a
 * single-line title centred across the whole bar. addLeftAction takes a view the caller made; each
 * addRightAction overload makes an image or text button with 12 dp padding and hands it to
 * addRight, which sets the listener and appends it. Views are appended in call order, so the first
 * right action sits leftmost within the right area.
 */
package com.caltezo.zhaoyou.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltezo.zhaoyou.ui.DisplayUtils;

/**
 * Title bar built in code: a centred title, actions on the left and on the right. Orange
 * background with white text.
 */
public class TitleBar extends RelativeLayout {
    private static final int APP_COLOR = 0xFFFB7E24;

    private final TextView mTitleTv;
    private final LinearLayout mLeftLayout;
    private final LinearLayout mRightLayout;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML attributes wins; the app colour applies only when none was
        // set.
        if (getBackground() == null) {
            setBackgroundColor(APP_COLOR);
        }
        // The areas are added before the title, so the title draws on top if they overlap.
        mLeftLayout = newActionArea(context, ALIGN_PARENT_LEFT);
        mRightLayout = newActionArea(context, ALIGN_PARENT_RIGHT);

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        // Title width is capped at three fifths of the screen, 648 px on a 1080 px screen; longer
        // text ends with an ellipsis.
        mTitleTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, lp);
    }

    private LinearLayout newActionArea(Context context, int rule) {
        LinearLayout area = new LinearLayout(context);
        area.setOrientation(LinearLayout.HORIZONTAL);
        area.setGravity(Gravity.CENTER_VERTICAL);
        // Full-height areas let actions fill the bar; rule is a RelativeLayout verb such as
        // ALIGN_PARENT_LEFT.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(area, lp);
        return area;
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void addLeftAction(View view) {
        // CENTER_INSIDE shrinks a large icon to fit the bar instead of cropping it.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        mLeftLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the created view so callers can change or hide it later.
     */
    public ImageView addRightAction(int resId, View.OnClickListener listener) {
        ImageView img = new ImageView(getContext());
        img.setImageResource(resId);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = DisplayUtils.dpToPx(getContext(), 12);
        img.setPadding(padding, padding, padding, padding);
        addRight(img, listener);
        return img;
    }

    public TextView addRightAction(CharSequence text, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dpToPx(getContext(), 12);
        // Text actions get horizontal padding only; their height comes from the full-height area.
        tv.setPadding(padding, 0, padding, 0);
        addRight(tv, listener);
        return tv;
    }

    private void addRight(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
