/*
 * Finds the required settings_list_view in source and casts it into target.mListView; unbind
 * clears that field so the activity no longer holds the view.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caltezo.zhaoyou.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {

	public void bind(Finder finder, T target, Object source) {
		target.mListView = finder.castView(finder.findRequiredView(source, R.id.settings_list_view, "field 'mListView'"), R.id.settings_list_view, "field 'mListView'");
	}

	public void unbind(T target) {
		target.mListView = null;
	}
}
