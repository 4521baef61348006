/*
 * Adapts the activity's mSettingList into rows, each with a name and a checked or unchecked icon.
 * A click on a row's icon flips the entity's value at once and sends the change through
 * changeToggle. The loading dialog stays up until AccountManager replies. The adapter reaches into
 * the activity's fields (list, manager, dialog, adapter) instead of holding its own copies.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.SettingEntity;
import com.caltezo.zhaoyou.net.thread.Callback;

class SettingsActivityListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	final SettingsActivity activity;

	SettingsActivityListAdapter(SettingsActivity activity) {

		this.activity = activity;
		mInflater = LayoutInflater.from(this.activity.mContext);
	}

	@Override
	public int getCount() {

		return activity.mSettingList.size();
	}

	@Override
	public Object getItem(int pos) {
		return activity.mSettingList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		SettingsActivityListAdapterHolder holder = null;
		// Rows are recycled: a new view stores its holder in its tag, and a reused view gets that
		// holder back.
		if (view == null) {
			holder = new SettingsActivityListAdapterHolder(this);
			view = mInflater.inflate(R.layout.item_settings_list, null);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.cb = (ImageView) view.findViewById(R.id.cb);
			view.setTag(holder);
		} else {
			holder = (SettingsActivityListAdapterHolder) view.getTag();
		}
		final SettingEntity item = (SettingEntity) getItem(pos);
		holder.name.setText(item.name);
		try {
			holder.cb
					.setImageResource(item.value ? R.drawable.rb_checked : R.drawable.rb_unchecked);
		} catch (Exception e) {
		}
		// Each bind attaches a fresh listener that captures this position's item, so a recycled
		// icon toggles the entity now shown.
		holder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				item.value = !item.value;
				changeToggle(item);
			}
		});

		return view;
	}

	final void changeToggle(final SettingEntity entity) {
		activity.mLoadingDialog.show();
		activity.mAccountManager.changeSettingToggle(entity, new Callback<Void>() {

			@Override
			protected void onSucceed(Void result) {
				activity.mLoadingDialog.dismiss();
				activity.mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onError(Object error) {
				// 保存失败
				activity.mLoadingDialog.dismiss();
				// Undoes the flip made in onClick; for example, a value turned false→true on click
				// returns to false when saving fails.
				entity.value = !entity.value;
			}
		});
	}
}
