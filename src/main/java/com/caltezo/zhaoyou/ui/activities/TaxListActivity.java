/*
 * Shows the user's billing entries in a list, loaded through AccountManager.getTaxList into
 * mTaxList, which the inner adapter reads directly. Tapping an entry returns it to the caller as
 * the result and closes the screen. Long-pressing offers a confirmed delete through
 * AccountManager.delTax. The add button and each row's modify button open TaxModifyActivity for a
 * result, and a RESULT_OK from it reloads the whole list. Every network call shows mLoadingDialog
 * and dismisses it in both the success and error callbacks.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.DialogInterface;
import android.app.AlertDialog;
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
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;
import java.util.List;

public class TaxListActivity extends BaseNetActivity {

	ListView mListview;
	ListAdapter mAdapter;
	List<TaxEntity> mTaxList;
	private AccountManager mAccountManager;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts here; this class only starts TaxModifyActivity, always with code
		// 1, so a successful save there triggers a full reload.
		if(resultCode == RESULT_OK)
			refreshList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_list);
		ButterKnife.bind(this);

		setTitle("票据信息");
		addBackFinish();
		addRightBtn("新增", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TaxModifyActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		mTaxList = new ArrayList<>();
		mAccountManager = getManager(AccountManager.class);
		mAdapter = new ListAdapter();
		mListview.setAdapter(mAdapter);

		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The entity travels as an extra; TaxModifyActivity reads the same "tax" key with
				// getSerializableExtra.
				intent.putExtra("tax", mTaxList.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The id is captured now so the later confirm dialog deletes the entry that was
				// pressed, even if the list is reloaded in between.
				final String taxId = mTaxList.get(position).id;
				new AlertDialog.Builder(mContext)
				.setTitle("票据信息")
				.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						new AlertDialog.Builder(mContext).setMessage("确认删除吗？")
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteTax(taxId);
							}
						}).setNegativeButton("取消", null).show();
					}
				}).show();
				// Returning true consumes the long press, so the item click, which would return
				// the entry and finish, does not also fire.
				return true;
			}
		});

		refreshList();
	}

	/**
	 * The local list changes only after the server confirms; on error only the dialog closes and
	 * the entry stays shown.
	 */
	final void deleteTax(final String id) {
		mLoadingDialog.show();
		mAccountManager.delTax(id, new Callback<Void>() {
			@Override
			protected void onError(Object result) {
				mLoadingDialog.dismiss();
			}
			@Override
			protected void onSucceed(Void result) {
				toast("删除成功");
				mLoadingDialog.dismiss();
				// Removes the first entry with a matching id; the break right after remove stops
				// the for-each iterator before it can throw ConcurrentModificationException.
				for (TaxEntity taxEntity : mTaxList) {
					if(id.equals(taxEntity.id)){
						mTaxList.remove(taxEntity);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
	}

	/**
	 * On success the list is cleared and refilled in place, keeping the adapter's reference valid;
	 * on error the old contents stay.
	 */
	private void refreshList() {
		mLoadingDialog.show();
		mAccountManager.getTaxList(new Callback<ArrayList<TaxEntity>>() {
			@Override
			protected void onError(Object result) {
				mLoadingDialog.dismiss();
			}
			@Override
			protected void onSucceed(ArrayList<TaxEntity> result) {
				mLoadingDialog.dismiss();
				mTaxList.clear();
				mTaxList.addAll(result);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	class ListAdapter extends BaseAdapter{

		private LayoutInflater mInflater;

		public ListAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return mTaxList.size();
		}

		@Override
		public Object getItem(int position) {
			return mTaxList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Rows are recycled: a new row inflates item_tax and caches its views in a Holder tag,
			// while a reused row reads that Holder back.
			if(convertView == null){
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.item_tax, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.code = (TextView) convertView.findViewById(R.id.code);
				holder.address = (TextView) convertView.findViewById(R.id.address);
				holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
				holder.bank = (TextView) convertView.findViewById(R.id.bank);
				holder.account = (TextView) convertView.findViewById(R.id.account);
				holder.modify = convertView.findViewById(R.id.btn_modify);
				convertView.setTag(holder);
			}else
				holder = (Holder) convertView.getTag();
			final TaxEntity item = (TaxEntity) getItem(position);
			holder.name.setText("公司名称："+item.mc);
			holder.code.setText("纳税人识别码："+item.sh);
			holder.address.setText("收货地址："+item.dz);
			holder.mobile.setText("电话："+item.dh);
			holder.bank.setText("开户行："+item.khh);
			holder.account.setText("账号："+item.zh);
			// The listener is set on every bind because a recycled row may now show a different
			// entry; the editor opens prefilled with this item.
			holder.modify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, TaxModifyActivity.class);
					intent.putExtra("tax", item);
					startActivityForResult(intent, 1);
				}
			});
			return convertView;
		}

		class Holder{
			TextView name,code,address,mobile,bank,account;
			View modify;
		}
	}
}
