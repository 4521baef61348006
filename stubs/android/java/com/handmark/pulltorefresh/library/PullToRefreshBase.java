// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), which no registry here
// serves. Written from the app's callers, with only the members they use: a vertical layout holding
// the refreshable view between a header and a footer line. A drag down while the view is at its
// start fires the pull-down listener; a drag up while it is at its end fires the pull-up one.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Only BOTH, the mode the app sets: pulls from the start and from the end. */
    public enum Mode {
        BOTH
    }

    /** Single listener: only a pull down (from the start) calls it. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mThreshold;
    private final int mTouchSlop;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private float mDownY;
    /** 1 while pulling down from the start, -1 while pulling up from the end, 0 otherwise. */
    private int mPull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = newIndicator(context);
        mFooter = newIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    /** Called from the constructor, before subclass fields are set. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** BOTH is the only mode, so there is nothing to change. */
    public final void setMode(Mode mode) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Shows the refreshing header only; no listener is called. */
    public final void setRefreshing() {
        mRefreshing = true;
        show(mHeader, "正在刷新");
        mFooter.setVisibility(GONE);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mPull = 0;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private boolean canPullStart() {
        return (mListener != null || mListener2 != null) && isReadyForPullStart();
    }

    private boolean canPullEnd() {
        return mListener2 != null && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /** Follows a drag; true once it has become a pull that this view handles. */
    private boolean track(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            float dy = ev.getY() - mDownY;
            mPull = dy > mTouchSlop && canPullStart() ? 1 : dy < -mTouchSlop && canPullEnd() ? -1 : 0;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean pulling = track(ev);
        boolean armed = pulling && (ev.getY() - mDownY) * mPull >= mThreshold;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && pulling) {
            if (mPull > 0) {
                show(mHeader, armed ? "松开刷新" : "下拉刷新");
            } else {
                show(mFooter, armed ? "松开加载更多" : "上拉加载更多");
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (armed && action == MotionEvent.ACTION_UP) {
                startRefresh(mPull > 0);
            } else if (!mRefreshing) {
                onRefreshComplete();
            }
            mPull = 0;
        }
        // Also taken when nothing below took the touch (e.g. an empty area), to follow the drag.
        return true;
    }

    private void startRefresh(boolean fromStart) {
        mRefreshing = true;
        if (fromStart) {
            mFooter.setVisibility(GONE);
            show(mHeader, "正在刷新");
            if (mListener2 != null) {
                mListener2.onPullDownToRefresh(this);
            } else if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else {
            mHeader.setVisibility(GONE);
            show(mFooter, "正在加载…");
            if (mListener2 != null) {
                mListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static void show(TextView indicator, String text) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }
}
