/*
 * Shows a home page as a pull-to-refresh list with an ad slider, a two-tab bar and a search box in
 * its headers, and a call footer. onCreate requests the ad list and the goods list;
 * onNewCreateView builds the headers, the footer and both adapters. mRefreshCallBack fills three
 * shared lists: mCyList and mQyList feed FullAdapter, and mFindList feeds FindAdapter. selectPos
 * records which tab is shown, and onClick swaps the adapter on the list to match. A copy of the
 * tab bar, fixed in the root layout, is shown while the scrolling bar sits at or above it on
 * screen.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.EntrustedShop;
import com.caltezo.zhaoyou.entity.FPGoodsEntity;
import com.caltezo.zhaoyou.entity.FWEntity;
import com.caltezo.zhaoyou.entity.HDEntity;
import com.caltezo.zhaoyou.entity.OilGoodsEntity;
import com.caltezo.zhaoyou.entity.PFAdEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.DisplayUtils;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.ui.activities.EntrustedDetailActivity;
import com.caltezo.zhaoyou.ui.activities.GoodsDetailActivity;
import com.caltezo.zhaoyou.ui.activities.WebActivity;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;
import com.caltezo.zhaoyou.ui.views.SliderAdView;
import com.caltezo.zhaoyou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@SuppressLint("HandlerLeak")
public class FirstPageFragment extends BaseFragment implements OnClickListener {

	public static final String TAG = FirstPageFragment.class.getSimpleName();

	// 广告图片的宽:高
	private static final double RATE = 2.56;

	/**
	 * Filled by ButterKnife.bind in onNewCreateView, so it is null until then; the refresh
	 * callback checks it for that reason.
	 */
	PullRefreshListview mListView;

	private View mHeadChoose;
	// 移动区域的
	RelativeLayout chooseLayMove;
	private RelativeLayout leftLay;
	private TextView leftTextTv;
	private TextView leftLineTv;
	private RelativeLayout rightLay;
	private TextView rightTextTv;
	private TextView rightLineTv;

	// 停滞区域的
	RelativeLayout chooseLayStatic;
	private RelativeLayout leftLayStatic;
	private TextView leftTextTvStatic;
	private TextView leftLineTvStatic;
	private RelativeLayout rightLayStatic;
	private TextView rightTextTvStatic;
	private TextView rightLineTvStatic;

	/**
	 * Both adapters are built once; onClick switches between them on the same list rather than
	 * rebuilding either.
	 */
	FullAdapter mAdapter;
	FindAdapter mFindAdapter;
	GoodsManager mGoodsManager;
	/**
	 * 0 means FullAdapter and the cy/qy lists are shown; 1 means FindAdapter and mFindList. The
	 * refresh callback, the item click handler, the scroll handler and setCheckedChange all branch
	 * on it.
	 */
	int selectPos = 0;

	private SliderAdView mAdView;
	// 底部需要的
	View searchLayoutView;
	View searchView;
	EditText et_write;
	private Button btn_submit;

	// 全部
	List<OilGoodsEntity> mQyList;
	/**
	 * The three lists are owned here and read directly by the adapters, so they are cleared and
	 * refilled in place rather than replaced.
	 */
	List<OilGoodsEntity> mCyList;
	// 一般找
	List<OilGoodsEntity> mFindList;

	private Animation myAnimation_Translate_Appear;

	/**
	 * Both requests start before any view exists, but their callbacks use mAdView, mListView's
	 * adapters and mLoadingDialog, which onNewCreateView sets up, so they depend on the responses
	 * arriving after the view is built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mQyList = new ArrayList<OilGoodsEntity>();
		mCyList = new ArrayList<OilGoodsEntity>();
		mFindList = new ArrayList<OilGoodsEntity>();

		mGoodsManager = getManager(GoodsManager.class);
		// An ad request that fails is ignored, so the ad header just stays empty.
		mGoodsManager.getFirstPageAdList(new Callback<ArrayList<PFAdEntity>>() {
			@Override
			protected void onSucceed(ArrayList<PFAdEntity> data) {
				makeAdview(data);
			}

			@Override
			protected void onError(Object data) {

			}
		});

		initData();
	}

	/**
	 * Only the first goods load goes through here; pull-to-refresh calls the same manager method
	 * with the same callback.
	 */
	private void initData() {
		mGoodsManager.getFirstPageGoodsList(mRefreshCallBack);
	}

	/**
	 * 展示广告图片
	 * 
	 * @param datalist
	 */
	final void makeAdview(final List<PFAdEntity> datalist) {
		// The slider height comes from the screen width and RATE, e.g. 1080 px / 2.56 = 421.875,
		// which the int cast cuts to 421 px.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int ad_viewHeight = (int) (dm.widthPixels / RATE);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ad_viewHeight);
		mAdView.setLayoutParams(param);
		// The slider is sized to the ad count, and the loop then reads datalist by image index, so
		// getImages must not return more images than there are entries in datalist.
		mAdView.init(datalist.size());

		ImageView[] bgImgs = mAdView.getImages();
		for (int i = 0, number = bgImgs.length; i < number; i++) {
			final PFAdEntity entity = datalist.get(i);
			ImageView imageView = bgImgs[i];
			ZImageLoader.showImageWithPlaceholder(imageView, entity.url,
					R.drawable.adplaceholder);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Ads with an empty linkType get a listener that does nothing. Otherwise the
					// type is matched with contains in the order url, page, tel, so a type holding
					// several of these words takes the first match.
					final String typeStr = entity.linkType;
					if (!TextUtils.isEmpty(typeStr)) {
						String adUrl = entity.link;
						if (typeStr.contains("url")) {
							WebActivity.toWebActivity(mActivity, "广告", adUrl);
						} else {
							if (typeStr.contains("page")) {
								try {
									// For a page link the goods id is the text after the first
									// colon, e.g. "goods:123" gives "123". A link with no colon
									// throws, the catch swallows it, and the tap opens nothing.
									String goodsId = adUrl.split(":")[1];
									Intent intent = new Intent(mActivity,
											GoodsDetailActivity.class);
									intent.putExtra("id", goodsId);
									startActivity(intent);
								} catch (Exception e) {
								}
							} else {
								if (typeStr.contains("tel")) {
									Utils.call(mActivity, adUrl);
								}
							}
						}
					}
				}
			});
		}
		// The slider starts moving only once every image has its picture and click listener.
		mAdView.startMovingAd();
	}

	/**
	 * Shared by the first load and every pull-to-refresh. On success and on failure alike it
	 * closes the loading dialog and ends the refresh spinner.
	 */
	Callback<FPGoodsEntity> mRefreshCallBack = new Callback<FPGoodsEntity>() {
		@Override
		protected void onSucceed(FPGoodsEntity entity) {
			mLoadingDialog.dismiss();
			if (mListView != null) {
				mListView.onRefreshComplete();
			}
			// isRefresh is false only for the first success, so bnz is copied into mFindList once,
			// up front, to give the second tab data even though the first tab is showing.
			if (isRefresh == false) {
				isRefresh = true;
				mFindList.addAll(entity.bnz);
			}
			// Only the visible tab's lists are replaced. A refresh while selectPos is 0 leaves
			// mFindList as it was, and one while selectPos is 1 leaves mCyList and mQyList as they
			// were.
			if (selectPos == 0) {
				mCyList.clear();
				mQyList.clear();
				mCyList.addAll(entity.cy);
				mQyList.addAll(entity.qy);
				mAdapter.notifyDataSetChanged();
			} else {
				mFindList.clear();
				mFindList.addAll(entity.bnz);
				mFindAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onError(Object data) {
			mLoadingDialog.dismiss();
			if (mListView != null) {
				mListView.onRefreshComplete();
			}
		}
	};

	/**
	 * The layout must be set before ButterKnife.bind and findViewById. Headers and the footer go
	 * on before setAdapter, because ListView on older platform levels rejects addHeaderView after
	 * an adapter has been set.
	 */
	@Override
	public void onNewCreateView() {
		super.onNewCreateView();
		setContentView(R.layout.firstpagefragment);
		setTitle("首页");
		ButterKnife.bind(this, mRootView);

		// Dividers are set on the inner ListView, which getRefreshableView returns; the height is
		// 1 dp converted to pixels.
		mListView.getRefreshableView().setDivider(
				new ColorDrawable(
						mActivity.getResources().getColor(R.color.c18)));
		mListView.getRefreshableView().setDividerHeight(
				DisplayUtils.dip2px(mActivity, 1.0f));
		// The inflated header holds the scrolling tab bar and the search box; its ids are looked
		// up on mHeadChoose, not on the root view.
		mHeadChoose = LayoutInflater.from(mActivity).inflate(
				R.layout.layout_head_oil, null);

		// 移动区域
		chooseLayMove = (RelativeLayout) mHeadChoose
				.findViewById(R.id.layout_oil_choose);
		leftLay = (RelativeLayout) mHeadChoose
				.findViewById(R.id.layout_oil_choose_left);
		leftLay.setOnClickListener(this);
		leftTextTv = (TextView) mHeadChoose
				.findViewById(R.id.tv_oilhead_choose_text_left);
		leftLineTv = (TextView) mHeadChoose
				.findViewById(R.id.tv_oilhead_choose_line_left);
		rightLay = (RelativeLayout) mHeadChoose
				.findViewById(R.id.layout_oil_choose_right);
		rightLay.setOnClickListener(this);
		rightTextTv = (TextView) mHeadChoose
				.findViewById(R.id.tv_oilhead_choose_text_right);
		rightLineTv = (TextView) mHeadChoose
				.findViewById(R.id.tv_oilhead_choose_line_right);

		// The slider sits inside a LinearLayout so the LinearLayout.LayoutParams set later in
		// makeAdview apply to it.
		mAdView = new SliderAdView(mActivity);
		LinearLayout adWrapper = new LinearLayout(mActivity);
		adWrapper.addView(mAdView);

		searchView = mHeadChoose.findViewById(R.id.layout_oil_search);
		searchLayoutView = mHeadChoose.findViewById(R.id.layout_oil_search_view);
		et_write = (EditText) mHeadChoose.findViewById(R.id.et_write);
		btn_submit = (Button) mHeadChoose.findViewById(R.id.btn_submit);
		// The search box starts hidden; it appears only on the second tab, from onClick or
		// onScroll.
		searchView.setVisibility(View.GONE);
		searchLayoutView.setVisibility(View.GONE);

		// The ad wrapper is added first, so it sits above the tab bar. Passing false makes both
		// headers unselectable, so taps on them give no item click.
		mListView.getRefreshableView().addHeaderView(adWrapper, null, false);
		mListView.getRefreshableView().addHeaderView(mHeadChoose, null, false);

		// 停滞区域
		chooseLayStatic = (RelativeLayout) findViewById(R.id.layout_oil_choose_static);
		// The fixed copy of the tab bar lives in the root layout and starts hidden; the scroll and
		// touch handlers decide when to show it. It has the same click handler as the scrolling
		// bar.
		chooseLayStatic.setVisibility(View.GONE);
		leftLayStatic = (RelativeLayout) findViewById(R.id.layout_oil_choose_left_static);
		leftLayStatic.setOnClickListener(this);
		leftTextTvStatic = (TextView) findViewById(R.id.tv_oilhead_choose_text_left_static);
		leftLineTvStatic = (TextView) findViewById(R.id.tv_oilhead_choose_line_left_static);
		rightLayStatic = (RelativeLayout) findViewById(R.id.layout_oil_choose_right_static);
		rightLayStatic.setOnClickListener(this);
		rightTextTvStatic = (TextView) findViewById(R.id.tv_oilhead_choose_text_right_static);
		rightLineTvStatic = (TextView) findViewById(R.id.tv_oilhead_choose_line_right_static);

		// An empty box shows a toast instead of submitting; text that is only spaces is not empty
		// and is sent.
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (et_write.getEditableText().toString().equals("")) {
					Toast.makeText(mActivity, "请填写您的需求", Toast.LENGTH_SHORT).show();
				} else {
					submit(et_write.getEditableText().toString());
				}
			}
		});

		// Added like the headers, before any setAdapter, and not selectable; only its call icon
		// responds, by calling Utils.callService.
		View footer = LayoutInflater.from(mActivity).inflate(
				R.layout.list_footer_oil, null);
		footer.findViewById(R.id.iv_list_footer_oil_call).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.callService(mActivity);
					}
				});
		mListView.getRefreshableView().addFooterView(footer, null, false);
		// Puts the pull-to-refresh view back in its idle state before setRefreshing starts the
		// first visible refresh below.
		mListView.onRefreshComplete();

		// FullAdapter is the starting adapter, which matches selectPos starting at 0.
		mAdapter = new FullAdapter(this);
		mFindAdapter = new FindAdapter(this);
		mListView.setAdapter(mAdapter);

		// 刷新数据。。
		mListView.setRefreshing();
		// The dialog is closed by mRefreshCallBack, whichever way the request ends.
		mLoadingDialog.show();

		// Positions from the list count its header views, so each branch subtracts
		// getHeaderViewsCount to get an adapter index.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> view, View v, int position,
					long id) {
				if (selectPos == 0) {
					// FullAdapter.getItem returns null for its two group rows, so the instanceof
					// check below skips taps on group headers.
					Object info = mAdapter.getItem(position
							- mListView.getRefreshableView()
									.getHeaderViewsCount());
					if (info != null && info instanceof OilGoodsEntity
							&& selectPos == 0) {
						Intent intent = new Intent(mActivity,
								GoodsDetailActivity.class);
						intent.putExtra("id", ((OilGoodsEntity) info).id);
						intent.putExtra("selectId", selectPos);
						startActivity(intent);
					}
				} else if (selectPos == 1) {
					// Every FindAdapter row is an OilGoodsEntity, so no check is made before the
					// cast.
					Object info = mFindAdapter.getItem(position
							- mListView.getRefreshableView()
									.getHeaderViewsCount());

					Intent intent = new Intent(mActivity,
							GoodsDetailActivity.class);
					intent.putExtra("id", ((OilGoodsEntity) info).id);
					intent.putExtra("selectId", selectPos + "");
					startActivity(intent);
				}
			}
		});

		// Each pull reloads the whole first page; mRefreshCallBack decides which lists take the
		// new data.
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				mGoodsManager.getFirstPageGoodsList(mRefreshCallBack);
			}
		});

		// Starts a polling loop on move and on release, so the fixed bar keeps tracking the list
		// while it settles after a fling.
		mListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);
				}
				// Returning false lets the list still receive the touch, so scrolling and
				// pull-to-refresh work as usual.
				return false;
			}

			// The scrollY seen by the last poll; polling goes on only while it keeps changing.
			int lastY = 0;
			// Tags this loop's messages so handleMessage can tell them from any others.
			int touchEventId = -9983761;
			Handler handler = new Handler() {
				@SuppressLint("HandlerLeak")
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == touchEventId) {
						// While scrollY keeps changing, the handler posts itself again 5 ms later
						// and records the new value. Once two polls read the same value, it posts
						// nothing more and the loop stops.
						if (lastY != mListView.getScrollY()) {
							handler.sendMessageDelayed(
									handler.obtainMessage(touchEventId,
											mListView), 5);
							lastY = mListView.getScrollY();

							// getLocationOnScreen writes x into index 0 and y into index 1, so
							// only the y values are compared.
							chooseLayMove.getLocationOnScreen(location);
							chooseLayStatic.getLocationOnScreen(location2);

							// A smaller y is higher on screen: once the scrolling bar's top
							// reaches or passes the fixed bar's top, the fixed copy is shown over
							// it.
							if (location[1] <= location2[1]) {
								chooseLayStatic.setVisibility(View.VISIBLE);

							} else {
								chooseLayStatic.setVisibility(View.GONE);

							}
						}
					}
				}
			};
		});

		// Makes the same position check on every scroll callback, and also handles the second
		// tab's search box.
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@SuppressLint("NewApi")
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				chooseLayMove.getLocationOnScreen(location);
				chooseLayStatic.getLocationOnScreen(location2);
				if (location[1] <= location2[1]) {
					chooseLayStatic.setVisibility(View.VISIBLE);
					// On the second tab, the scrolling bar passing under the fixed one sets
					// isFist, which onClick reads when deciding whether to show the search box.
					if (selectPos == 1) {
						isFist = true;
					}
				} else {
					// The search box is shown here only while isVisible is false, and isVisible is
					// then set true, so later passes take the else branch instead. In this branch
					// the fixed bar keeps whatever visibility it had.
					if (selectPos == 1 && isFist == true && isVisible == false) {
						isVisible = true;
						searchView.setVisibility(View.VISIBLE);
						searchLayoutView.setVisibility(View.VISIBLE);
					} else {
						chooseLayStatic.setVisibility(View.GONE);
					}
				}
			}
		});

		myAnimation_Translate_Appear = AnimationUtils.loadAnimation(mActivity,
				R.anim.myanimation);
		// Each listener callback forces searchView visible, so it shows for the whole animation
		// and stays shown after it ends.
		myAnimation_Translate_Appear
				.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {
						searchView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
						searchView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						searchView.setVisibility(View.VISIBLE);
					}
				});
	}

	// 停滞的空间起始位置
	int[] location = new int[2];
	/**
	 * Reused on every poll and scroll callback instead of new arrays; index 1 holds the on-screen
	 * y.
	 */
	int[] location2 = new int[2];

	// 一般找页面搜索框的显示状态
	boolean isFist = true;
	/**
	 * Set true the first time onScroll shows the search box.
	 */
	boolean isVisible = false;

	// 首次加载数据后置为 true
	boolean isRefresh = false;

	/**
	 * @功能 提交用户填写的需求
	 */
	final void submit(final String value) {
		// The dialog closes in both callbacks; a failed submit shows nothing more.
		mLoadingDialog.show();
		// The first argument is always passed as an empty string; the entered text goes as the
		// second.
		mGoodsManager.submitEntrust("", value,
				new Callback<EntrustedShop>() {
					@Override
					protected void onSucceed(EntrustedShop entity) {
						mLoadingDialog.dismiss();
						// The new entrust id and the text the user typed are passed on to the
						// detail screen.
						startActivity((new Intent())
								.putExtra("id", entity.id)
								.putExtra("name", value)
								.setClass(getActivity(),
										EntrustedDetailActivity.class));
					}

					@Override
					protected void onError(Object data) {
						mLoadingDialog.dismiss();
					}
				});
	}

	/**
	 * Each tab pair shares a case, so taps on the scrolling bar and on the fixed bar are handled
	 * the same way.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_oil_choose_left:
			// 全部
		case R.id.layout_oil_choose_left_static:
			// Tapping the tab already shown does nothing, which avoids resetting the adapter and
			// scroll position.
			if (selectPos != 0) {
				selectPos = 0;
				searchView.setVisibility(View.GONE);
				searchLayoutView.setVisibility(View.GONE);
				mListView.setAdapter(mAdapter);
				setCheckedChange();
				Utils.hideInput(getActivity());
			}
			break;
		case R.id.layout_oil_choose_right:// 一般找
		case R.id.layout_oil_choose_right_static:
			if (selectPos != 1) {
				selectPos = 1;
				// Whether the search box shows on entering the second tab depends on isFist, which
				// starts true and is set true again by onScroll.
				if (isFist) {
					searchView.setVisibility(View.VISIBLE);
					searchLayoutView.setVisibility(View.VISIBLE);
				} else {
					searchView.setVisibility(View.GONE);
					searchLayoutView.setVisibility(View.GONE);
				}
				// setAdapter rebinds the list, and then setCheckedChange restyles both tab bars to
				// the new selectPos.
				mListView.setAdapter(mFindAdapter);
				setCheckedChange();
				Utils.hideInput(getActivity());
			}
			break;

		default:
			break;
		}
	}


	/**
	 * fuel full
	 * 
	 */
	class FullAdapter extends BaseAdapter {
		/**
		 * Rows are built from the fragment's lists through the fragment field, so the adapter
		 * keeps no copy of the data.
		 */
		private LayoutInflater mInflater;
		/**
		 * getItemViewType must return values from 0 up to one less than getViewTypeCount; a count
		 * of 3 lets GROUP (1) and ITEM (2) both fit.
		 */
		private final int GROUP = 1;
		private final int ITEM = 2;
		private final int TYPE_COUNT = 3;

		final FirstPageFragment fragment;

		public FullAdapter(FirstPageFragment fragment) {
			this.fragment = fragment;
			this.mInflater = LayoutInflater.from(fragment.mActivity);
		}

		/**
		 * When both lists are empty there are no rows, not even the two group headers. Otherwise
		 * there is one header per list, e.g. 3 cy and 2 qy give 3 + 1 + 1 + 2 = 7 rows, and an
		 * empty cy list still gets its header.
		 */
		@Override
		public int getCount() {
			return fragment.mQyList.size() + fragment.mCyList.size() == 0 ? 0
					: fragment.mQyList.size() + 1 + 1 + fragment.mCyList.size();
		}

		/**
		 * Group rows return null; item rows map to a list index, as traced in getItemViewType.
		 */
		@Override
		public Object getItem(int position) {
			Object info = null;
			int type = getItemViewType(position);
			if (type == ITEM) {
				int one = fragment.mCyList.size();
				// Only ITEM positions reach here. With 3 cy entries, positions 1 to 3 give cy
				// indexes 0 to 2, and positions 5 and 6 give qy indexes 5-1-3-1 = 0 and 1.
				if (position >= 1 && position <= one + 1) {
					info = fragment.mCyList.get(position - 1);
				} else {
					info = fragment.mQyList.get(position - 1 - one - 1);
				}
			}
			return info;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		/**
		 * Position 0 and position cy size + 1 are group rows, and every other position is an item
		 * row; with 3 cy entries, positions 0 and 4 are groups.
		 */
		@Override
		public int getItemViewType(int position) {
			int type = -1;
			if (position == 0) {
				type = GROUP;
			} else if (position < fragment.mCyList.size() + 1) {
				type = ITEM;
			} else if (position == fragment.mCyList.size() + 1) {
				type = GROUP;
			} else if (position > fragment.mCyList.size() + 1) {
				type = ITEM;
			}
			return type;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Group rows fill only head, name and sign; item rows fill the rest. There are four fw
		 * slots and five hd slots.
		 */
		class Holder {
			final FullAdapter adapter;
			View divider;
			public ImageView pic;
			public TextView name;
			public TextView price;
			public TextView address;
			public RatingBar score;
			TextView fw[];
			View hd_root[];
			TextView hd[];
			TextView hd_icon[];
			public View head;
			public ImageView sign;

			Holder(FullAdapter adapter) {
				this.adapter = adapter;
				fw = new TextView[4];
				hd_root = new View[5];
				hd = new TextView[5];
				hd_icon = new TextView[5];
			}
		}

		/**
		 * A recycled view is reused only for a row of the same type, because getViewTypeCount and
		 * getItemViewType make the list keep a separate pool for each type.
		 */
		@Override
		public View getView(int position, View view, ViewGroup group) {
			Holder holder = null;
			int type = getItemViewType(position);
			if (view == null) {
				holder = new Holder(this);
				switch (type) {
				case GROUP:
					view = mInflater.inflate(
							R.layout.oil_fuel_full_item_group, null);
					holder.head = view.findViewById(R.id.line);
					holder.name = (TextView) view.findViewById(R.id.group_name);
					holder.sign = (ImageView) view.findViewById(R.id.sign);
					break;
				case ITEM:
					view = mInflater.inflate(R.layout.oil_fuel_full_item, null);
					holder.pic = (ImageView) view.findViewById(R.id.pic);
					holder.name = (TextView) view.findViewById(R.id.name);
					holder.score = (RatingBar) view.findViewById(R.id.score);
					holder.price = (TextView) view.findViewById(R.id.price);
					holder.address = (TextView) view.findViewById(R.id.text);

					holder.fw[0] = (TextView) view.findViewById(R.id.fw0);
					holder.fw[1] = (TextView) view.findViewById(R.id.fw1);
					holder.fw[2] = (TextView) view.findViewById(R.id.fw2);
					holder.fw[3] = (TextView) view.findViewById(R.id.fw3);

					holder.divider = view.findViewById(R.id.divider);

					holder.hd_root[0] = view.findViewById(R.id.hd0);
					holder.hd[0] = (TextView) holder.hd_root[0]
							.findViewById(R.id.text);
					holder.hd_icon[0] = (TextView) holder.hd_root[0]
							.findViewById(R.id.icon);

					holder.hd_root[1] = view.findViewById(R.id.hd1);
					holder.hd[1] = (TextView) holder.hd_root[1]
							.findViewById(R.id.text);
					holder.hd_icon[1] = (TextView) holder.hd_root[1]
							.findViewById(R.id.icon);

					holder.hd_root[2] = view.findViewById(R.id.hd2);
					holder.hd[2] = (TextView) holder.hd_root[2]
							.findViewById(R.id.text);
					holder.hd_icon[2] = (TextView) holder.hd_root[2]
							.findViewById(R.id.icon);

					holder.hd_root[3] = view.findViewById(R.id.hd3);
					holder.hd[3] = (TextView) holder.hd_root[3]
							.findViewById(R.id.text);
					holder.hd_icon[3] = (TextView) holder.hd_root[3]
							.findViewById(R.id.icon);

					holder.hd_root[4] = view.findViewById(R.id.hd4);
					holder.hd[4] = (TextView) holder.hd_root[4]
							.findViewById(R.id.text);
					holder.hd_icon[4] = (TextView) holder.hd_root[4]
							.findViewById(R.id.icon);
					break;
				default:
					break;
				}
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}

			// Position 0 is the header for the cy list and hides its top line; the other group row
			// is the header for the qy list and shows it. Each uses its own sign color.
			if (type == GROUP) {
				if (position == 0) {
					holder.name.setText("柴油专区");
					holder.head.setVisibility(View.GONE);
					holder.sign.setBackgroundColor(0xffffad00);
				} else {
					holder.name.setText("汽油专区");
					holder.head.setVisibility(View.VISIBLE);
					holder.sign.setBackgroundColor(0xffff8500);
				}
			} else if (type == ITEM) {
				// Every slot is first hidden and then only the ones with data are shown again, so
				// a recycled view never keeps data from its last row.
				OilGoodsEntity info = (OilGoodsEntity) getItem(position);
				ZImageLoader.showImage(holder.pic, info.tb);
				holder.name.setText(info.bt);
				holder.price.setText("￥" + info.jg);
				holder.address.setText("提油地 : " + info.dd);
				try {
					// Float.valueOf throws on a null or non-numeric pj. The bar then shows no rating.
					holder.score.setRating(Float.valueOf(info.pj));
				} catch (Exception e) {
					holder.score.setRating(0);
				}

				for (TextView v : holder.fw) {
					v.setVisibility(View.GONE);
				}
				List<FWEntity> list_fw = info.fwList;
				if (list_fw != null && list_fw.size() > 0) {
					FWEntity data = null;
					// No more than four fw entries are shown; any beyond that are dropped.
					int size = list_fw.size() > 4 ? 4 : list_fw.size();
					for (int index = 0; index < size; index++) {
						data = list_fw.get(index);

						holder.fw[index].setVisibility(View.VISIBLE);
						holder.fw[index].setText(data.fw_tb);
					}
				}

				// The divider is shown only when the row has at least one hd entry.
				holder.divider.setVisibility(View.GONE);
				for (View v : holder.hd_root) {
					v.setVisibility(View.GONE);
				}
				List<HDEntity> list_hd = info.hdList;
				if (list_hd != null && list_hd.size() > 0) {
					holder.divider.setVisibility(View.VISIBLE);
					HDEntity data = null;
					// At most four hd entries are filled, so the fifth hd slot stays hidden.
					int size = list_hd.size() <= 4 ? list_hd.size() : 4;
					for (int index = 0; index < size; index++) {
						data = list_hd.get(index);

						holder.hd_root[index].setVisibility(View.VISIBLE);
						holder.hd[index].setText(data.hd_ms);

						// The c13 color is the fallback; any exception from parsing hd_ys keeps
						// it.
						int color = fragment.getResources().getColor(
								R.color.c13);
						try {
							color = Color.parseColor(data.hd_ys);
						} catch (Exception e) {
						}
						holder.hd_icon[index].setText(data.hd_tb);
						holder.hd_icon[index].setTextColor(color);
						// A stroked oval in the same color as the icon text draws a ring around
						// each icon; a new drawable is made for every row.
						ShapeDrawable t = new ShapeDrawable(new OvalShape());
						Paint p = t.getPaint();
						p.setStyle(Style.STROKE);
						p.setAntiAlias(true);
						p.setColor(color);
						holder.hd_icon[index].setBackgroundDrawable(t);
					}
				}
			}
			return view;
		}
	}

	/**
	 * find
	 */
	class FindAdapter extends BaseAdapter {
		/**
		 * Each row is one mFindList entry and there is one view type, so recycled views always
		 * hold a FindAdapter Holder.
		 */
		private LayoutInflater mInflater;
		final FirstPageFragment fragment;

		public FindAdapter(FirstPageFragment fragment) {
			this.fragment = fragment;
			this.mInflater = LayoutInflater.from(fragment.mActivity);
		}

		@Override
		public int getCount() {
			return fragment.mFindList.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.mFindList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class Holder {
			final FindAdapter adapter;
			public TextView name;
			public TextView price;
			public TextView address;
			public TextView num;

			Holder(FindAdapter adapter) {
				this.adapter = adapter;
			}
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			Holder holder = null;
			if (view == null) {
				holder = new Holder(this);
				view = mInflater.inflate(R.layout.oil_fuel_find_item, null);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.price = (TextView) view.findViewById(R.id.price);
				holder.address = (TextView) view.findViewById(R.id.text);
				holder.num = (TextView) view.findViewById(R.id.num);
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}

			// Unlike FullAdapter, every field is set every time, so recycled rows need no
			// resetting.
			OilGoodsEntity info = (OilGoodsEntity) getItem(position);
			holder.name.setText(info.bt);
			holder.price.setText("￥" + info.jg);
			holder.address.setText("提油地: " + info.dd);
			holder.num.setText("库存：" + info.kc);
			return view;
		}
	}

	/**
	 * 导航栏切换
	 */
	private void setCheckedChange() {
		// Restyles the scrolling and fixed bars together so they always match: the selected tab
		// gets the barnew color and its underline, and the other gets c7 with no underline.
		if (selectPos == 0) {
			leftTextTv.setTextColor(getResources().getColor(R.color.barnew));
			leftLineTv.setVisibility(View.VISIBLE);
			rightTextTv.setTextColor(getResources().getColor(R.color.c7));
			rightLineTv.setVisibility(View.GONE);
			leftTextTvStatic.setTextColor(getResources().getColor(
					R.color.barnew));
			leftLineTvStatic.setVisibility(View.VISIBLE);
			rightTextTvStatic.setTextColor(getResources().getColor(R.color.c7));
			rightLineTvStatic.setVisibility(View.GONE);

		} else if (selectPos == 1) {
			leftTextTv.setTextColor(getResources().getColor(R.color.c7));
			leftLineTv.setVisibility(View.GONE);
			rightTextTv.setTextColor(getResources().getColor(R.color.barnew));
			rightLineTv.setVisibility(View.VISIBLE);

			leftTextTvStatic.setTextColor(getResources().getColor(R.color.c7));
			leftLineTvStatic.setVisibility(View.GONE);
			rightTextTvStatic.setTextColor(getResources().getColor(
					R.color.barnew));
			rightLineTvStatic.setVisibility(View.VISIBLE);
		}
	}
}
