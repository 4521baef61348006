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

/**
 * Shows one order list. Pull down reloads it, pull up appends a page, and a broadcast also reloads
 * it.
 */
@SuppressLint("ResourceAsColor")
public class OrderComFragment extends BaseFragment {
	public static final int COUNT_PER_PAGE = 15;
	/**
	 * Action for broadcasts asking this list to reload. It is built from OrderFragment's name, not
	 * this class's name.
	 */
	public static final String FILTER_NEED_REFRESH = OrderFragment.class.getSimpleName() + ".filter.need_refresh";
	PullRefreshListview mListview;
	List<OrderEntity> mOrderList;
	ListAdapter mAdapter;
	OrderManager mOrderManager;
	/**
	 * mTmpFilter is the filter of the last requested refresh. mCurrFilter takes its value only
	 * when that refresh succeeds, and load more uses mCurrFilter so appended pages match the shown
	 * list.
	 */
	FILTER mCurrFilter = FILTER.INCOMPLETE,
		   mTmpFilter = FILTER.INCOMPLETE;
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
		// The first request asks for completed orders from offset "0".
		mTmpFilter = FILTER.COMPLETED;
		//COMPLETE : the order has done.
		mOrderManager.getOrderList("0", COUNT_PER_PAGE, mTmpFilter.value, mRefreshCallback);
		// The receiver is registered here and unregistered in onDestroy, so it lives as long as
		// the fragment, not as long as its view.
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
		// Unlike BaseFragment, this inflates a new view every time, so the adapter and listeners
		// are bound again for each view.
		View view = inflater.inflate(R.layout.fragment_order, container, false);
		ButterKnife.bind(this, view);
		mAdapter = new ListAdapter(this);
		mListview.setAdapter(mAdapter);
		// Shows the refresh indicator while the request started in onCreate is pending.
		mListview.setRefreshing();
		mListview.getRefreshableView().setDivider(new ColorDrawable(mActivity.getResources().getColor(R.color.common_bg_color)));
		mListview.getRefreshableView().setHeaderDividersEnabled(false);
		mListview.setOnItemClickListener(new OrderItemClickListener(this));
		mListview.setOnRefreshListener(new PullRefreshListener(this));
		return view;
	}

}
