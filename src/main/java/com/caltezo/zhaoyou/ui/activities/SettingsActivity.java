/*
 * Shows the user's settings as a list. onCreate binds the ListView, attaches an adapter that reads
 * mSettingList directly, then asks AccountManager for the list. On success the shared list's
 * contents are replaced and the adapter is notified, so the list shows empty until the reply
 * arrives.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.SettingEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseNetActivity {

	ListView mListView;
	AccountManager mAccountManager;
	SettingsActivityListAdapter mAdapter;
	List<SettingEntity> mSettingList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.bind(this);
		setTitle("设置");
		addBackFinish();
		// The list must exist before the adapter is set, because getCount reads its size.
		mSettingList = new ArrayList<SettingEntity>();
		mAdapter = new SettingsActivityListAdapter(this);
		mListView.setAdapter(mAdapter);
		mAccountManager = getManager(AccountManager.class);
		mAccountManager.getSettingList(new Callback<ArrayList<SettingEntity>>() {
			@Override
			protected void onSucceed(ArrayList<SettingEntity> result) {
				mSettingList.clear();
				mSettingList.addAll(result);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onError(Object error) {
			}
		});
	}
}
