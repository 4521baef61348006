/*
 * Shows a paged list of orders in a pull-to-refresh list, with the data fetched through
 * OrderManager. Each fetch ends in one of two callbacks: RefreshCallback replaces the list from
 * offset "0", LoadmoreCallback appends a page, and both stop the refresh indicator. mOrderList is
 * shared by the adapter, the callbacks, the item-click listener and RefreshListener. A broadcast
 * receiver, registered from onCreate to onDestroy, reloads the first page. Rows whose order can be
 * rated open RateActivity.
 */
package com.caltezo.zhaoyou.ui.fragments;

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
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import android.view.View.OnClickListener;
import com.caltezo.zhaoyou.ui.activities.RateActivity;

public class OrderIncomFragment extends BaseFragment {

	/**
	 * Action string for the reload broadcast. It is built from OrderFragment's simple name, so
	 * senders must use this constant rather than this class's name.
	 */
	public static final String FILTER_NEED_REFRESH = OrderFragment.class.getSimpleName() + ".filter.need_refresh";
	/**
	 * Page size of every request; load-more asks for this many orders, starting at the current
	 * list size.
	 */
	public static final int COUNT_PER_PAGE = 15;
	PullRefreshListview mListview;
	ListAdapter mAdapter;
	List<OrderEntity> mOrderList;
	OrderManager mOrderManager;
	/**
	 * Filter of the last list that loaded successfully; load-more and broadcast reloads use it so
	 * that new pages match the list on screen.
	 */
	Filter mCurrFilter = Filter.INCOMPLETE;
	/**
	 * Filter requested by a pull-down refresh; it becomes mCurrFilter only when that refresh
	 * succeeds.
	 */
	Filter mTmpFilter = Filter.INCOMPLETE;
	private NeedRefreshReceiver mNeedRefreshReceiver;
	Callback<ListEntity<OrderEntity>> mRefreshCallback = new RefreshCallback(this);
	Callback<ListEntity<OrderEntity>> mLoadmoreCallback = new LoadmoreCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrderList = new ArrayList<OrderEntity>();
		mOrderManager = getManager(OrderManager.class);
		mTmpFilter = Filter.INCOMPLETE;
		// Starts loading the first page before the view exists; onCreateView puts the list into
		// its refreshing state while this request is pending.
		mOrderManager.getOrderList("0", COUNT_PER_PAGE, mTmpFilter.value, mRefreshCallback);
		mNeedRefreshReceiver = new NeedRefreshReceiver(this);
		mNeedRefreshReceiver.register();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_incomplete, container, false);
		// Binding assigns mListview, so it must run before any use of the list below.
		ButterKnife.bind(this, view);
		mAdapter = new ListAdapter(this);
		mListview.setAdapter(mAdapter);
		mListview.setRefreshing();
		mListview.getRefreshableView().setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.divide_line_color_1)));
		mListview.getRefreshableView().setHeaderDividersEnabled(false);
		mListview.setOnItemClickListener(new ItemClickListener(this));
		mListview.setOnRefreshListener(new RefreshListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		if (mNeedRefreshReceiver != null) {
			// The receiver was registered on the activity in onCreate, so it is removed here to
			// pair with that call.
			mNeedRefreshReceiver.unregister();
		}
		super.onDestroy();
	}

	enum Filter {
		/**
		 * value is the filter code passed to getOrderList.
		 */
		INCOMPLETE("s"), COMPLETED("d");
		String value;

		Filter(String v) {
			value = v;
		}
	}

		class RefreshCallback extends Callback<ListEntity<OrderEntity>> {
			final OrderIncomFragment fragment;

			RefreshCallback(OrderIncomFragment target) {
				fragment = target;
			}

			@Override
			protected void onError(Object msg) {
				// On failure only the indicator stops, and the current list is left unchanged.
				fragment.mListview.onRefreshComplete();
			}

			@Override
			protected void onSucceed(ListEntity<OrderEntity> result) {
				fragment.mListview.onRefreshComplete();
				// The requested filter is committed only on success, so after a failed refresh,
				// load-more keeps paging with the filter of the list still shown.
				fragment.mCurrFilter = fragment.mTmpFilter;
				ArrayList<OrderEntity> orders = result.items;
				// The list is replaced rather than extended, so a refresh from offset "0" does not
				// duplicate rows.
				fragment.mOrderList.clear();
				fragment.mOrderList.addAll(orders);
				fragment.mAdapter.notifyDataSetChanged();
			}
		}

		class LoadmoreCallback extends Callback<ListEntity<OrderEntity>> {
			final OrderIncomFragment fragment;

			LoadmoreCallback(OrderIncomFragment target) {
				fragment = target;
			}

			@Override
			protected void onError(Object msg) {
				fragment.mListview.onRefreshComplete();
			}

			@Override
			protected void onSucceed(ListEntity<OrderEntity> result) {
				fragment.mListview.onRefreshComplete();
				ArrayList<OrderEntity> orders = result.items;
				// Appends the next page after the rows already shown: with 15 rows, the page
				// requested at offset "15" fills rows 15 to 29.
				fragment.mOrderList.addAll(orders);
				fragment.mAdapter.notifyDataSetChanged();
			}
		}

	/**
	 * Reload trigger registered on the activity's context, which lives from onCreate to onDestroy.
	 */
	class NeedRefreshReceiver extends BroadcastReceiver {
		final OrderIncomFragment fragment;

		NeedRefreshReceiver(OrderIncomFragment target) {
			fragment = target;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads the first page with the filter of the list on screen and replaces its rows
			// through mRefreshCallback.
			fragment.mOrderManager.getOrderList("0", OrderIncomFragment.COUNT_PER_PAGE, fragment.mCurrFilter.value, fragment.mRefreshCallback);
		}

		public void register() {
			fragment.mActivity.registerReceiver(this, new IntentFilter(OrderIncomFragment.FILTER_NEED_REFRESH));
		}

		public void unregister() {
			fragment.mActivity.unregisterReceiver(this);
		}
	}

	/**
	 * Adapter backed directly by mOrderList; callers change that list and then call
	 * notifyDataSetChanged.
	 */
	class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		final OrderIncomFragment fragment;

		public ListAdapter(OrderIncomFragment f) {
			fragment = f;
			mInflater = LayoutInflater.from(fragment.mActivity);
		}

		@Override
		public int getCount() {
			return fragment.mOrderList.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.mOrderList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, not order ids; the click listener looks the order up by
			// position instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Child views are inflated and cached once per row, and a recycled row reuses the
			// Holder stored in its tag.
			if (convertView == null) {
				holder = new Holder(this);
				convertView = mInflater.inflate(R.layout.order_item, null);
				holder.no = (TextView) convertView.findViewById(R.id.tv_order_item_no);
				holder.time = (TextView) convertView.findViewById(R.id.tv_order_item_time);
				holder.pic = (ImageView) convertView.findViewById(R.id.iv_order_item_pic);
				holder.name = (TextView) convertView.findViewById(R.id.tv_order_item_name);
				holder.desc = (TextView) convertView.findViewById(R.id.tv_order_item_desc);
				holder.price = (TextView) convertView.findViewById(R.id.tv_order_item_price);
				holder.status = (TextView) convertView.findViewById(R.id.tv_order_item_status);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			OrderEntity order = (OrderEntity) getItem(position);
			holder.no.setText(order.bh);
			holder.time.setText(order.sj);
			holder.name.setText(order.mc);
			// Joins "￥", dj, " * ", sl and the unit suffix; dj 7000 and sl 2 give "￥7000 * 2吨".
			StringBuilder sb = new StringBuilder("￥").append(order.dj).append(" * ").append(order.sl).append("吨");
			holder.desc.setText(sb.toString());
			sb = new StringBuilder("总价").append("￥").append(order.zj);
			holder.price.setText(sb.toString());
			holder.status.setText(order.zt + "");
			// Only an order whose ztbs is "DZ" and whose sfpj is false gets the clickable rate
			// label. Both other branches restore the plain style and clear the listener, because a
			// recycled row may still carry another order's rate button.
			if ("DZ".equals(order.ztbs)) {
				if (!order.sfpj) {
					holder.status.setText("去评价");
					holder.status.setTextColor(Color.WHITE);
					holder.status.setBackgroundResource(R.drawable.btn_rate_bg);
					holder.status.setOnClickListener(new RateClickListener(this, order));
				} else {
					holder.status.setBackgroundColor(Color.TRANSPARENT);
					holder.status.setTextColor(0xFFFB7E24);
					holder.status.setOnClickListener(null);
				}
			} else {
				holder.status.setBackgroundColor(Color.TRANSPARENT);
				holder.status.setTextColor(0xFFFB7E24);
				holder.status.setOnClickListener(null);
			}

			// Loads sptp into the row image and passes the small default drawable as the
			// placeholder.
			ZImageLoader.showImageWithPlaceholder(holder.pic, order.sptp, R.drawable.img_default_small);
			return convertView;
		}
	}

	/**
	 * Per-row cache of child views, stored as the row's tag by getView.
	 */
	class Holder {
		final ListAdapter adapter;

		Holder(ListAdapter target) {
			adapter = target;
		}

		TextView no, time, name, desc, price, status;
		ImageView pic;
	}

		class RateClickListener implements OnClickListener {
			final ListAdapter adapter;
			private final OrderEntity order;

			RateClickListener(ListAdapter listAdapter, OrderEntity orderEntity) {
				adapter = listAdapter;
				order = orderEntity;
			}

			@Override
			public void onClick(View v) {
				Intent it = new Intent(adapter.fragment.mActivity, RateActivity.class);
				// Passes the order's spid, not its id, as the "id" extra.
				it.putExtra("id", order.spid);
				adapter.fragment.startActivity(it);
			}
		}
}
