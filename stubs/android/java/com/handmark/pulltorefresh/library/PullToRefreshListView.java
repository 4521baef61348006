// Stand-in for Android-PullToRefresh's PullToRefreshListView (see PullToRefreshBase): the
// pull-to-refresh wrapper around a plain ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // As in the library, an empty header frame (the pull indicator's place) comes first, so item
        // positions count it (CommercialTenantActivity and MyEntrustActivity subtract it).
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }
}
