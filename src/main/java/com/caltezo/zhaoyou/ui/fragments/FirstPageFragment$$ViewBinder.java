/*
 * Binds the fragment's list view for ButterKnife: bind finds R.id.lv_ in the source, fails if it
 * is missing, and casts it into mListView; unbind sets the field back to null.
 */
package com.caltezo.zhaoyou.ui.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caltezo.zhaoyou.R;

public class FirstPageFragment$$ViewBinder<T extends FirstPageFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_, "field 'mListView'"), R.id.lv_, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
