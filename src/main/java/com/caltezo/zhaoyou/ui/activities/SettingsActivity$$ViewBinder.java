package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds only mListView. The field is null again after unbind.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {

	public void bind(Finder finder, T target, Object source) {
		target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, 2131034319, "field 'mListView'"), 2131034319, "field 'mListView'");
	}

	public void unbind(T target) {
		target.mListView = null;
	}
}
