package com.caltezo.zhaoyou.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The app's pull-to-refresh list: pull down to refresh and pull up to load more (mode BOTH).
 */
public class PullRefreshListview extends PullToRefreshListView {
    public PullRefreshListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(Mode.BOTH);
    }
}
