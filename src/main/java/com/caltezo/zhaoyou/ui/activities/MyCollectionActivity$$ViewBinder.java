/*
 * ButterKnife binder: bind looks up the required collection_list_view in the activity and assigns
 * it, cast to the field's type, to mListView; unbind sets the field back to null.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class MyCollectionActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.MyCollectionActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.collection_list_view, "field 'mListView'"), R.id.collection_list_view, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }

}
