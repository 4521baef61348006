package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

public class MyCollectionActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.MyCollectionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Finds the list view in source and stores it in mListView. onCreate needs this done
        // before it touches the list.
        view = finder.castView((View) finder.findRequiredView(source, 2131034130, "field 'mListView'"), 2131034130, "field 'mListView'");
        target.mListView = (PullRefreshListview) view;
    }

    @Override
    public void unbind(T target) {
        // Drops the reference so the activity stops holding the list view after unbinding.
        target.mListView = null;
    }

}
