/*
 * Shows a paged list of orders in a pull-to-refresh list. onCreate requests the first page and
 * registers a refresh broadcast receiver. A successful refresh replaces mOrderList, a successful
 * load-more appends to it, and the adapter reads mOrderList directly. mTmpFilter is the filter
 * asked for on refresh, and mCurrFilter is copied from it only when a refresh succeeds.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.manager.OrderManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

import java.util.ArrayList;
import java.util.List;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.ui.activities.RateActivity;

@SuppressLint("ResourceAsColor")
public class OrderComFragment extends BaseFragment {
	/**
	 * Page size for every request; the pull-up offset also counts in items.
	 */
	public static final int COUNT_PER_PAGE = 15;
	/**
	 * Action string built from OrderFragment's simple name. Any broadcast with it makes
	 * NeedRefreshReceiver reload the first page.
	 */
	public static final String FILTER_NEED_REFRESH = OrderFragment.class.getSimpleName() + ".filter.need_refresh";
	PullRefreshListview mListview;
	List<OrderEntity> mOrderList;
	ListAdapter mAdapter;
	OrderManager mOrderManager;
	FILTER mCurrFilter = FILTER.INCOMPLETE,
		   mTmpFilter = FILTER.INCOMPLETE;
	/**
	 * Created once per fragment and shared by every request of their kind.
	 */
	Callback<ListEntity<OrderEntity>> mRefreshCallback = new RefreshCallback(this),
									  mLoadmoreCallback = new LoadmoreCallback(this);
	private NeedRefreshReceiver mNeedRefreshReceiver;
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mOrderList = new ArrayList<OrderEntity>();
		mOrderManager = getManager(OrderManager.class);
		// Set before the request because RefreshCallback copies it into mCurrFilter on success.
		// The "0" argument is the start offset.
		mTmpFilter = FILTER.COMPLETED;
		//COMPLETE : the order has done.
		mOrderManager.getOrderList("0", COUNT_PER_PAGE, mTmpFilter.value, mRefreshCallback);
		// Registered on the host activity for the fragment's whole life, not just while visible,
		// and unregistered in onDestroy.
		mNeedRefreshReceiver = new NeedRefreshReceiver(this);
		mNeedRefreshReceiver.register();
	}
	
	@Override
	public void onDestroy() {
		if(mNeedRefreshReceiver != null){
			mNeedRefreshReceiver.unregister();
		}
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates its own layout without calling super, so BaseFragment's root view, container
		// and findViewById are not used by this fragment.
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		// Fills mListview, which every following line needs.
		ButterKnife.bind(this, view);
		mAdapter = new ListAdapter(this);
		mListview.setAdapter(mAdapter);
		// Shows the indicator for the onCreate request; each callback's onRefreshComplete hides
		// it.
		mListview.setRefreshing();
		mListview.getRefreshableView().setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.common_bg_color)));
		mListview.getRefreshableView().setHeaderDividersEnabled(false);
		mListview.setOnItemClickListener(new OrderItemClickListener(this));
		mListview.setOnRefreshListener(new PullRefreshListener(this));
		return view;
	}

	/**
	 * Each constant's value is sent to OrderManager as the status filter.
	 */
	enum FILTER{
		INCOMPLETE("s"),
		COMPLETED("d");
	
		String value;

		private FILTER(String value) {
			this.value = value;
		}
	}

	class RefreshCallback extends Callback<ListEntity<OrderEntity>>{
		final OrderComFragment fragment;

		RefreshCallback(OrderComFragment fragment) {
			this.fragment = fragment;
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onError(Object error) {
			// An error only stops the indicator, and the list keeps its old rows.
			fragment.mListview.onRefreshComplete();
		}
	
		@Override
		protected void onSucceed(ListEntity<OrderEntity> entity) {
			fragment.mListview.onRefreshComplete();
			// Because the filter becomes current only here, after a failed refresh load-more and
			// broadcasts keep the previous filter.
			fragment.mCurrFilter = fragment.mTmpFilter;
			ArrayList<OrderEntity> orders = entity.items;
			// Clearing then adding replaces all rows with the first page.
			fragment.mOrderList.clear();
			fragment.mOrderList.addAll(orders);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}

	class LoadmoreCallback extends Callback<ListEntity<OrderEntity>>{
		final OrderComFragment fragment;

		LoadmoreCallback(OrderComFragment fragment) {
			this.fragment = fragment;
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected void onError(Object error) {
			fragment.mListview.onRefreshComplete();
		}
	
		@Override
		protected void onSucceed(ListEntity<OrderEntity> entity) {
			fragment.mListview.onRefreshComplete();
			ArrayList<OrderEntity> orders = entity.items;
			// Rows are appended as returned, after the ones already shown.
			fragment.mOrderList.addAll(orders);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}

	class NeedRefreshReceiver extends BroadcastReceiver {
			final OrderComFragment fragment;

			NeedRefreshReceiver(OrderComFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onReceive(Context context, Intent intent) {
				// Reloads from offset 0 with mCurrFilter, the filter of the last successful
				// refresh.
				fragment.mOrderManager.getOrderList("0", OrderComFragment.COUNT_PER_PAGE, fragment.mCurrFilter.value, fragment.mRefreshCallback);
			}
		
			public void register(){
				fragment.mActivity.registerReceiver(this, new IntentFilter(OrderComFragment.FILTER_NEED_REFRESH));
			}
		
			public void unregister(){
				fragment.mActivity.unregisterReceiver(this);
			}
		}

	class ListAdapter extends BaseAdapter {
		final OrderComFragment fragment;

		public ListAdapter(OrderComFragment fragment) {
			this.fragment = fragment;
			// Assigns the adapter's own mInflater, declared at the end of this class;
			// BaseFragment's field is private.
			mInflater = LayoutInflater.from(this.fragment.mActivity);
		}

		@Override
		public int getCount() {
			// Counts only data rows and leaves out list header views, which is why the item click
			// listener subtracts the header count.
			return fragment.mOrderList.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.mOrderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Rows are recycled: the view lookups run once per new row view and are kept in a
			// Holder tag.
			if(convertView == null){
				holder = new Holder(this);
				convertView = mInflater.inflate(R.layout.item_order, null);
				holder.no = (TextView) convertView.findViewById(R.id.no);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.pic = (ImageView) convertView.findViewById(R.id.pic);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.desc = (TextView) convertView.findViewById(R.id.desc);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(holder);
			}else {
				holder = (Holder) convertView.getTag();
			}
			OrderEntity item = (OrderEntity) getItem(position);
			holder.no.setText(item.bh);
			holder.time.setText(item.sj);
			holder.name.setText(item.mc);
			// For example, dj 5000 and sl 2 give "￥5000 * 2吨".
			String desc = "￥" + item.dj + " * " + item.sl + "吨";
			holder.desc.setText(desc);
			holder.price.setText("总价￥" + item.zj);
			holder.status.setText(item.zt + "");
			// Only status "DZ" with sfpj false turns the status into a rate button. Every other
			// case resets background, colour and click listener, because a recycled row may still
			// carry rate styling from another order.
			if ("DZ".equals(item.ztbs)){//已到站
				if (!item.sfpj) {                 //没评价
					holder.status.setText("去评价");
					holder.status.setTextColor(Color.WHITE);
					holder.status.setBackgroundResource(R.mipmap.rate_bg);
					holder.status.setOnClickListener(new RateClickListener(this, item));
				}else{								//已评价
					holder.status.setBackgroundColor(Color.TRANSPARENT);
					holder.status.setTextColor(0xFFFB7E24);
					holder.status.setOnClickListener(null);
				}
			}else {									//其他订单状态
				holder.status.setBackgroundColor(Color.TRANSPARENT);
				holder.status.setTextColor(0xFFFB7E24);
				holder.status.setOnClickListener(null);
			}

			ZImageLoader.showImageWithPlaceholder(holder.pic, item.sptp, R.drawable.notice_img);
		
			return convertView;
		}
		private LayoutInflater mInflater;
	}

	class Holder{
		final ListAdapter adapter;

		Holder(ListAdapter adapter) {
			this.adapter = adapter;
		}
		ImageView pic;
		TextView no,time,name,desc,price,status;
	}

	class RateClickListener implements View.OnClickListener {
		final ListAdapter adapter;
		private final OrderEntity order;

		RateClickListener(ListAdapter adapter, OrderEntity order) {
			this.adapter = adapter;
			this.order = order;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.fragment.mActivity, RateActivity.class);
			// RateActivity receives the order id under the "id" key.
			intent.putExtra("id", order.id);
			adapter.fragment.startActivity(intent);
		}
	}
}
