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

public class OrderIncomFragment extends BaseFragment {

	/**
	 * Broadcast action that makes this fragment reload its first page. Senders must use exactly
	 * this string.
	 */
	public static final String FILTER_NEED_REFRESH = OrderFragment.class.getSimpleName() + ".filter.need_refresh";
	public static final int COUNT_PER_PAGE = 15;
	PullRefreshListview mListview;
	ListAdapter mAdapter;
	List<OrderEntity> mOrderList;
	OrderManager mOrderManager;
	/**
	 * Filter of the rows now shown. mTmpFilter is the one requested, and it is copied here only
	 * when a refresh succeeds.
	 */
	Filter mCurrFilter = Filter.INCOMPLETE;
	Filter mTmpFilter = Filter.INCOMPLETE;
	private NeedRefreshReceiver mNeedRefreshReceiver;
	Callback<ListEntity<OrderEntity>> mRefreshCallback = new RefreshCallback(this);
	Callback<ListEntity<OrderEntity>> mLoadmoreCallback = new LoadmoreCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOrderList = new ArrayList<OrderEntity>();
		mOrderManager = (OrderManager) getManager(OrderManager.class);
		mTmpFilter = Filter.INCOMPLETE;
		// The first page always starts at offset "0".
		mOrderManager.getOrderList("0", COUNT_PER_PAGE, mTmpFilter.value, mRefreshCallback);
		mNeedRefreshReceiver = new NeedRefreshReceiver(this);
		// Paired with unregister in onDestroy, so broadcasts arrive for the whole fragment
		// lifetime, not just while the view exists.
		mNeedRefreshReceiver.register();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_incomplete, container, false);
		ButterKnife.bind(this, view);
		mAdapter = new ListAdapter(this);
		mListview.setAdapter(mAdapter);
		// Shows the spinner for the load started in onCreate. Both callbacks clear it with
		// onRefreshComplete.
		mListview.setRefreshing();
		mListview.getRefreshableView().setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.divide_line_color_1)));
		mListview.getRefreshableView().setHeaderDividersEnabled(false);
		mListview.setOnItemClickListener(new ItemClickListener(this));
		mListview.setOnRefreshListener(new RefreshListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		// Skips unregistering when onCreate never created the receiver.
		if (mNeedRefreshReceiver != null) {
			mNeedRefreshReceiver.unregister();
		}
		super.onDestroy();
	}
}
