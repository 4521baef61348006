/*
 * Shows a paged list of ratings for one goods item, chosen by the goods_id intent extra. A first
 * load or a pull-down asks for the page at offset "0" and hands it to mRefreshCallback, which
 * replaces mRateList. A pull-up asks from the current list size and hands the page to
 * mLoadmoreCallback, which appends it. Both callbacks stop the refresh indicator on success or
 * error. The inner adapter renders rows straight from the shared mRateList.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.RateEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

import java.util.ArrayList;
import java.util.List;

public class RateOthersActivity extends BaseActivity {
	
	/**
	 * Page size sent with each request; the load-more offset grows by however many items actually
	 * arrived, not by this value.
	 */
	public static final int COUNT_PER_PAGE = 15;
	
	GoodsManager mGoodsManager;
	
	/**
	 * Null until ButterKnife.bind in onCreate; all four callback methods call it to stop the
	 * refresh indicator.
	 */
	PullRefreshListview mListview;
	
	String mGoodsId;
	List<RateEntity> mRateList;
	ListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rateothers);
		// Must run before any use of mListview, which is null until it is bound here.
		ButterKnife.bind(this);
		addBackFinish();
		setTitle("评价");
		
		mGoodsManager = getManager(GoodsManager.class);
		// List and adapter exist before the listener and the first request, so neither callback
		// can meet them as null.
		mRateList = new ArrayList<>();
		mAdapter = new ListAdapter();
		mListview.setAdapter(mAdapter);
		mListview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mGoodsManager.getGoodsRateList(mGoodsId, "0", COUNT_PER_PAGE, mRefreshCallback);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// the next page starts after the last loaded item
				String start = mRateList.size() + "";
				// With 15 items loaded this sends "15". Results go to mLoadmoreCallback, which
				// appends them.
				mGoodsManager.getGoodsRateList(mGoodsId, start, COUNT_PER_PAGE, mLoadmoreCallback);
			}
		});
		
		// Read before the first request so that every request carries it; getStringExtra gives
		// null when the extra is absent.
		mGoodsId = getIntent().getStringExtra("goods_id");
		// The first load uses the refresh callback, so it replaces the list rather than appending
		// to it.
		mGoodsManager.getGoodsRateList(mGoodsId, "0", COUNT_PER_PAGE, mRefreshCallback);
	}
	
	/**
	 * Handles pages fetched from offset zero; clearing first means a pull-down drops any pages
	 * appended earlier.
	 */
	Callback<ListEntity<RateEntity>> mRefreshCallback = new Callback<ListEntity<RateEntity>>() {

		@Override
		protected void onError(Object errorMsg) {
			// Stops the indicator on failure too, and the list keeps its previous rows.
			mListview.onRefreshComplete();
		}

		@Override
		protected void onSucceed(ListEntity<RateEntity> result) {
			mListview.onRefreshComplete();
			mRateList.clear();
			mRateList.addAll(result.items);
			mAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Appends to the end, so the next pull-up offset goes from 15 to 30 after two full pages.
	 */
	Callback<ListEntity<RateEntity>> mLoadmoreCallback = new Callback<ListEntity<RateEntity>>() {

		@Override
		protected void onError(Object errorMsg) {
			mListview.onRefreshComplete();
		}

		@Override
		protected void onSucceed(ListEntity<RateEntity> result) {
			mListview.onRefreshComplete();
			mRateList.addAll(result.items);
			mAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Reads mRateList directly, so every change to that list needs notifyDataSetChanged, as both
	 * callbacks do.
	 */
	class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		public ListAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return mRateList.size();
		}

		@Override
		public Object getItem(int position) {
			return mRateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; ids do not stay stable when the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Holder holder;
			// A row is inflated and its child views are looked up only once; the Holder kept in
			// its tag lets recycled rows skip findViewById.
			if (convertView == null) {
				
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.listitem_rateothers, null);
				holder.rb = (RatingBar) convertView.findViewById(R.id.ratingBar);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.comment = (TextView) convertView.findViewById(R.id.comment);
				convertView.setTag(holder);
				
			} else
				holder = (Holder) convertView.getTag();
			
			
			// 填数据
			RateEntity en = (RateEntity) getItem(position);
			holder.time.setText(en.sj);
			holder.name.setText(en.yhxm);
			holder.comment.setText(en.nr);
			
			// The default of 5 stays when pf cannot be parsed: a null pf throws
			// NullPointerException and text such as "abc" throws NumberFormatException, and both
			// are swallowed, while "3.5" shows 3.5.
			float shopRating = 5;
			try {
				shopRating = Float.valueOf(en.pf);
			} catch (Exception e) {
			}
			
			holder.rb.setRating(shopRating);
			return convertView;
		}
		
		class Holder {
			public RatingBar rb;
			public TextView time;
			public TextView name;
			public TextView comment;
		}
	}

}
