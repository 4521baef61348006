/*
 * Lists the user's receiver addresses and returns the one tapped to the caller under the "address"
 * extra with RESULT_OK. A long press offers deletion behind a confirm dialog; deleteAddress
 * removes the matching local entry only after the server reports success. The right-hand button
 * and each row's modify view open AddressModifyActivity with request code 1, and any RESULT_OK
 * coming back makes refreshList reload the whole list. The listeners, the callbacks and the
 * adapter all share mAddressList, and mLoadingDialog is shown for the length of each network call.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddressActivity extends BaseNetActivity {
	
	private AccountManager mAccountManager;
	
	/**
	 * Null until ButterKnife.bind in onCreate.
	 */
	ListView mListview;
	
	List<RecAddressEntity> mAddressList;
	ListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiveraddress);
		ButterKnife.bind(this);
		setTitle("收货地址");
		addBackFinish();
		addRightBtn("新增", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AddressModifyActivity.class);
				// Opens the editor with no address extra, to create a new one; onActivityResult
				// checks only the result code, not this request code.
				startActivityForResult(intent, 1);
			}
		});
		
		mAddressList = new ArrayList<>();
		mAccountManager = getManager(AccountManager.class);
		mAdapter = new ListAdapter();
		mListview.setAdapter(mAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("address", mAddressList.get(position));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		
		mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Captures the id now, so the confirm dialogs delete the row that was pressed even
				// if the list changes while they are open.
				final String addressId = mAddressList.get(position).id;
				new AlertDialog.Builder(mContext)
						.setTitle("收货地址")
						.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								new AlertDialog.Builder(mContext)
										.setMessage("确认删除吗？")
										.setPositiveButton("确认", new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog, int which) {
												deleteAddress(addressId);
											}
										})
										.setNegativeButton("取消", null)
										.show();
							}
						})
						.show();
				// Returning true consumes the long press, so the ordinary item click does not also
				// fire and finish the screen.
				return true;
			}
		});
		refreshList();
	}
	
	/**
	 * Removes nothing locally until the server confirms; on error only the dialog closes and the
	 * row stays visible.
	 */
	final void deleteAddress(final String id) {
		mLoadingDialog.show();
		mAccountManager.delRecAddress(id, new Callback<Void>() {
			
			@Override
			protected void onError(Object errorMsg) {
				mLoadingDialog.dismiss();
			}

			@Override
			protected void onSucceed(Void result) {
				mLoadingDialog.dismiss();
				toast("删除成功");
				for (RecAddressEntity recAddressEntity : mAddressList) {
					if (id.equals(recAddressEntity.id)) {
						// Removing inside the for-each works only because the loop breaks right
						// after; going on iterating would throw ConcurrentModificationException.
						mAddressList.remove(recAddressEntity);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
	}

	/**
	 * Replaces the whole list with the server's result; on error the old rows stay as they were.
	 */
	private void refreshList() {
		mLoadingDialog.show();
		mAccountManager.getRecAddressList(new Callback<ArrayList<RecAddressEntity>>() {

			@Override
			protected void onError(Object errorMsg) {
				mLoadingDialog.dismiss();
			}

			@Override
			protected void onSucceed(ArrayList<RecAddressEntity> result) {
				mLoadingDialog.dismiss();
				mAddressList.clear();
				mAddressList.addAll(result);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result reloads the list, whether it comes from adding or from editing, since both
		// paths use request code 1.
		if (Activity.RESULT_OK == resultCode) {
			refreshList();
		}
	}
	
	/**
	 * Reads mAddressList directly, so each change to that list is followed by
	 * notifyDataSetChanged.
	 */
	class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		
		public ListAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return mAddressList.size();
		}

		@Override
		public Object getItem(int position) {
			return mAddressList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A row is inflated once and its views are cached in the Holder tag for reuse when the
			// row is recycled.
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.listitem_receiveradress, null);
				
				holder.name = (TextView) convertView.findViewById(R.id.receiver_name);
				holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.modify = convertView.findViewById(R.id.modify);
				convertView.setTag(holder);
			} else
				holder = (Holder) convertView.getTag();
			
			final RecAddressEntity item = (RecAddressEntity) getItem(position);
			// Name and address get fixed label prefixes, while the mobile number is shown bare.
			holder.name.setText("收货人：" + item.xm);
			holder.mobile.setText(item.dh);
			holder.address.setText("收货地址：" + item.dz);
			// A fresh listener is set on every bind, so a recycled row's modify view always edits
			// the item now at this position rather than an earlier one.
			holder.modify.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, AddressModifyActivity.class);
					// Uses the same "address" key as the pick result, handing the editor the
					// entity being changed.
					intent.putExtra("address", item);
					startActivityForResult(intent, 1);
				}
			});
			
			return convertView;
		}
		
		
		class Holder {
			View modify;
			TextView name;
			TextView address;
			TextView mobile;
		}
	}

}
