/*
 * Keeps an array of ImageView pages layered in the frame beneath a dot row; show(index) makes that
 * page the visible one, colours its dot opaque white and the others half-transparent. init
 * rebuilds pages and dots together, so dot i always matches page i. Auto-advance runs mNext on a
 * main-looper Handler, gated by two flags: mMoving, set by startMovingAd, and mAttached, tracking
 * the window. Runs are scheduled only while both hold; detaching cancels them and reattaching
 * restarts them if moving was requested.
 */
package com.caltezo.zhaoyou.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltezo.zhaoyou.ui.DisplayUtils;

/**
 * Ad slider: image pages stacked in a frame with only the current one shown, and a row of dots
 * at the bottom. {@link #startMovingAd()} advances the page every few seconds while attached.
 */
public class SliderAdView extends FrameLayout {
    private static final long INTERVAL_MS = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout mDots;
    /**
     * Starts empty so init's removal loop and mNext's length check work before the first init.
     */
    private ImageView[] mImages = new ImageView[0];
    private int mCurrent;
    private boolean mMoving;
    private boolean mAttached;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to move to, but the run still reschedules so
            // pages set later by init start moving.
            if (mImages.length > 1) {
                // Wraps around: with 3 pages, index 2 goes to (2 + 1) % 3 = 0.
                show((mCurrent + 1) % mImages.length);
            }
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public SliderAdView(Context context) {
        this(context, null);
    }

    public SliderAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        int pad = DisplayUtils.dpToPx(context, 6);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Replaces the pages with {@code count} empty image pages and one dot each. */
    public void init(int count) {
        // Only the previous image pages are removed; the dot row, added in the constructor, stays
        // as a child.
        for (ImageView img : mImages) {
            removeView(img);
        }
        mDots.removeAllViews();
        // A negative count is treated as zero.
        mImages = new ImageView[Math.max(count, 0)];
        int size = DisplayUtils.dpToPx(getContext(), 6);
        for (int i = 0; i < mImages.length; i++) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImages[i] = img;
            // Inserting at index i keeps each image before mDots among the children, so the dots
            // draw on top.
            addView(img, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Each dot gets its own GradientDrawable so show can recolour one without changing the
            // others.
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Dots are 6 dp wide with 3 dp margins on each side.
            lp.leftMargin = lp.rightMargin = size / 2;
            mDots.addView(dot, lp);
        }
        show(0);
    }

    public ImageView[] getImages() {
        return mImages;
    }

    public void setDotVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startMovingAd() {
        mMoving = true;
        // Removing first keeps a repeated call from starting a second chain of runs.
        mHandler.removeCallbacks(mNext);
        if (mAttached) {
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    private void show(int index) {
        mCurrent = index;
        for (int i = 0; i < mImages.length; i++) {
            mImages[i].setVisibility(i == index ? VISIBLE : GONE);
            // Relies on dot i existing for every page, which init ensures.
            GradientDrawable dot = (GradientDrawable) mDots.getChildAt(i).getBackground();
            // ARGB values: opaque white for the current dot, half-alpha white for the rest.
            dot.setColor(i == index ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        if (mMoving) {
            mHandler.removeCallbacks(mNext);
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
