/*
 * Holds one row's name text and icon, so getView can reuse them without calling findViewById
 * again.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsActivityListAdapterHolder {
	TextView name;
	ImageView cb;
	final SettingsActivityListAdapter adapter;

	SettingsActivityListAdapterHolder(SettingsActivityListAdapter adapter) {

		this.adapter = adapter;
	}
}
