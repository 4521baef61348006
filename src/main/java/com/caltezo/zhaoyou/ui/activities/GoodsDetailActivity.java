/*
 * Shows one goods item loaded by the id in the launching intent. The server's detail entity is
 * spread across a picture slider, the name, price and address, a rating, the shop row, up to four
 * service tags, up to five activity rows and a signed description WebView. The selectId extra
 * switches the page between shop goods ("0") and entrusted goods ("1"). That switch changes which
 * sections show and where the buy button leads. The shared mLoadingDialog is shown for every
 * network request and page load. A push notification click on resume can load a different goods id
 * into the same screen.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.FWEntity;
import com.caltezo.zhaoyou.entity.HDEntity;
import com.caltezo.zhaoyou.entity.OilGoodsDetailEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.DisplayUtils;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.ui.views.SliderAdView;
import com.caltezo.zhaoyou.utils.MD5Factory;
import com.caltezo.zhaoyou.utils.Utils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import org.json.JSONObject;

public class GoodsDetailActivity extends BaseNetActivity {

	/**
	 * Width-to-height ratio of the picture slider; a 1080 px wide screen gives a slider height of
	 * (int)(1080 / (4/3)) = 810 px.
	 */
	private static final double RATE = 4.0 / 3.0;

	/**
	 * Four service tag slots filled in order by makeFwViews; services beyond the fourth are not
	 * shown.
	 */
	@Bind({ R.id.consult_tv1, R.id.consult_tv2, R.id.consult_tv3, R.id.consult_tv4 })
	TextView[] mFwTvs;
	/**
	 * Five activity rows filled in order by makeHdViews; each row holds the head_tv1 badge and the
	 * head_tv2 description.
	 */
	@Bind({ R.id.head_iv1, R.id.head_iv2, R.id.head_iv3, R.id.head_iv4, R.id.head_iv5 })
	View[] mHdRoot;

	@Bind(R.id.shi_tv)
	TextView shiTv;
	@Bind(R.id.shi_img)
	ImageView shiImg;
	@Bind(R.id.product_address)
	TextView mAddressTv;
	@Bind(R.id.product_price)
	TextView mPriceTv;
	@Bind(R.id.product_name)
	TextView mNameTv;
	@Bind(R.id.consult_rate_rb)
	RatingBar mScoreRb;
	@Bind(R.id.consult_rate_tv)
	TextView mRateTv;
	@Bind(R.id.head_layout)
	View mHdView;
	@Bind(R.id.send_layout)
	View mConsultView;
	@Bind(R.id.product_num)
	TextView mNumTv;
	@Bind(R.id.shi_layout)
	View mShiView;
	@Bind(R.id.buy)
	TextView mBtnBuy;
	@Bind(R.id.scroll_layout)
	ScrollView mRootLayout;
	@Bind(R.id.detail_wv)
	WebView mDetailWebv;
	@Bind(R.id.slider)
	SliderAdView mAdView;

	/**
	 * Null until the detail request succeeds, so the collect, uncollect and buy handlers check it
	 * before acting.
	 */
	OilGoodsDetailEntity mOilItem;
	ImageView mCollectIv;
	AccountManager mAccountManager;

	private GoodsManager mGoodsManager;
	private CloseBroadcast mCloseBroadcast;

	/**
	 * 0：商户商品，1：委托商品
	 */
	private String selectId = "0";
	/**
	 * 商户的id
	 */
	String shId = "";
	/**
	 * 商铺的名称
	 */
	String title = "";
	/**
	 * 商品的id
	 */
	private String id = "";

	/**
	 * Marks the item as collected on the server and, only on success, sets mOilItem.gz and swaps
	 * the title-bar icon, so the toggle in onCreate then takes the uncollect path.
	 */
	final void collectGoods() {
		if (mOilItem != null) {
			mLoadingDialog.show();
			mGoodsManager.collectGoods(mOilItem.id, new Callback<Void>() {
				@Override
				protected void onError(Object errorMsg) {
					mLoadingDialog.dismiss();
				}

				@Override
				protected void onSucceed(Void data) {
					toast("收藏成功");
					mLoadingDialog.dismiss();
					mOilItem.gz = true;
					mCollectIv.setImageResource(R.drawable.ic_right_collect);
				}
			});
		}
	}

	/**
	 * Reads the goods id from the current intent and requests its detail. On success the whole
	 * page is rebuilt from the returned entity. Each make* method resets its own views first, so
	 * calling this again (as onResume does for a push) redraws the page cleanly.
	 */
	private void init() {
		id = getIntent().getStringExtra("id");
		mLoadingDialog.show();
		mGoodsManager.getGoodsDetail(id, new Callback<OilGoodsDetailEntity>() {
			@Override
			protected void onError(Object errorMsg) {
				mLoadingDialog.dismiss();
			}

			@Override
			protected void onSucceed(OilGoodsDetailEntity data) {
				mLoadingDialog.dismiss();
				mRootLayout.setVisibility(View.VISIBLE);
				mOilItem = data;
				// A djje that does not parse as a number, including null, is normalised to "0";
				// for example "abc" fails in Double.valueOf and becomes "0" before the entity is
				// passed on to the buy screens.
				try {
					Double.valueOf(mOilItem.djje);
				} catch (Exception e) {
					mOilItem.djje = "0";
				}
				// Kept in fields because shiClick passes them to the shop screen.
				shId = mOilItem.shid;
				title = mOilItem.shmc;
				makeAdview(mOilItem.tp);
				makeDetail(mOilItem.bt, mOilItem.jg, mOilItem.dd, mOilItem.kc);
				makeRate(mOilItem.pj, mOilItem.pjsl);
				shiTv.setText(mOilItem.shmc == null ? "" : mOilItem.shmc);
				ZImageLoader.showImage(shiImg, mOilItem.shlogo);
				makeFwViews(mOilItem.fwList);
				makeHdViews(mOilItem.hdList);
				makeWebViews(mOilItem.id);
				mCollectIv
						.setImageResource(mOilItem.gz ? R.drawable.ic_right_collect : R.drawable.ic_right_uncollect);
			}
		});
	}

	/**
	 * 广告view的显示
	 */
	final void makeAdview(List<String> tp) {
		// A null or empty picture list hides the slider altogether.
		if (tp != null && tp.size() != 0) {
			mAdView.setVisibility(View.VISIBLE);
			int width = getResources().getDisplayMetrics().widthPixels;
			// The slider is sized from the screen width, so the pictures keep a 4:3 shape on any
			// device.
			int height = (int) (width / RATE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			mAdView.setLayoutParams(params);
			mAdView.setPadding(0, 0, 0, DisplayUtils.dpToPx(mContext, 6));
			mAdView.init(tp.size());
			ImageView[] imgs = mAdView.getImages();
			// One picture per URL is loaded, with the welcome image shown until it arrives; this
			// assumes init(n) created exactly n image views.
			for (int i = 0, j = imgs.length; i < j; i++) {
				ZImageLoader.showImageWithPlaceholder(imgs[i], tp.get(i), R.drawable.welcome_default);
			}
		} else {
			mAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * Null price, stock or address values print as empty text after their labels; the stock line
	 * is only written for entrusted goods ("1").
	 */
	final void makeDetail(String bt, String jg, String dd, String kc) {
		mNameTv.setText(bt);
		mPriceTv.setText("￥" + (jg == null ? "" : jg));
		// 0：商户商品，1：委托商品
		if (selectId.equals("1")) {
			mNumTv.setText("库存: " + (kc == null ? "" : kc));
		}
		mAddressTv.setText("提货地: " + (dd == null ? "" : dd));
	}

	/**
	 * 根据对应的实体类来显示列表
	 */
	final void makeFwViews(List<FWEntity> data) {
		// 先隐藏全部标签，去掉上一个商品的链接
		for (TextView tv : mFwTvs) {
			tv.setVisibility(View.GONE);
			tv.setOnClickListener(null);
		}
		// Services past the fourth are dropped; for example six services give size 4.
		if (data != null && data.size() != 0) {
			int size = data.size() > 4 ? 4 : data.size();
			for (int i = 0; i < size; i++) {
				final FWEntity item = data.get(i);
				mFwTvs[i].setVisibility(View.VISIBLE);
				mFwTvs[i].setText(item.fw_tb);
				// 增加点击事件
				final String fwId = item.fw_id;
				// Only the "到付" and "保险" tags open an explanation page; any other tag is a plain
				// label. Each page URL is built on the zhaoyou.server system property, falling
				// back to the built-in base.
				if ("到付".equals(item.fw_tb)) {
					mFwTvs[i].setOnClickListener((new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String path = System.getProperty("zhaoyou.server", "http://shop.example/") + "intf/vs-descr?id=" + fwId;
							WebActivity.toWebActivity(mContext, "到付说明", path);
						}
					}));
				} else if ("保险".equals(item.fw_tb)) {
					mFwTvs[i].setOnClickListener((new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String path = System.getProperty("zhaoyou.server", "http://shop.example/") + "intf/ins-detail?id=" + fwId;
							WebActivity.toWebActivity(mContext, "保险说明", path);
						}
					}));
				}
				//委托商品不显示服务与活动
				if (selectId.equals("1")) {
					// Tags are still filled for entrusted goods and then hidden, so the page shows
					// no services for them.
					mFwTvs[i].setVisibility(View.GONE);
				}
			}
		}
	}

	final void makeHdViews(List<HDEntity> data) {
		// Everything is hidden first; the section only reappears when the list has entries and the
		// goods are shop goods.
		mHdView.setVisibility(View.GONE);
		for (View row : mHdRoot) {
			row.setVisibility(View.GONE);
		}
		if (data != null && data.size() != 0) {
			//委托商品不显示服务与活动  
			if (selectId.equals("1")) {
				mHdView.setVisibility(View.GONE);
			} else {
				mHdView.setVisibility(View.VISIBLE);
			}
			// At most five activities are shown, one per row in mHdRoot.
			int size = data.size() > 5 ? 5 : data.size();
			for (int i = 0; i < size; i++) {
				HDEntity item = data.get(i);
				View parent = mHdRoot[i];
				parent.setVisibility(View.VISIBLE);
				// 设置活动描述
				((TextView) parent.findViewById(R.id.head_tv2)).setText(item.hd_ms);

				// 设置活动类型
				int color = getResources().getColor(R.color.theme_color);
				// hd_ys is parsed as a colour string; if it fails to parse, the theme colour is
				// kept.
				try {
					color = Color.parseColor(item.hd_ys);
				} catch (Exception e) {
				}
				TextView tv1 = (TextView) parent.findViewById(R.id.head_tv1);
				tv1.setText(item.hd_tb);
				tv1.setTextColor(color);
				// The badge gets an oval outline stroked in the same colour as its text.
				ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
				Paint paint = drawable.getPaint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setAntiAlias(true);
				paint.setColor(color);
				tv1.setBackgroundDrawable(drawable);
			}
		}
	}

	/**
	 * The count is shown as given; a score that does not parse leaves the rating bar as it was.
	 */
	final void makeRate(String score, String count) {
		mRateTv.setText(count + " 评价");
		try {
			mScoreRb.setRating(Float.valueOf(score));
		} catch (Exception e) {
		}
	}

	/**
	 * 网页的显示
	 */
	@SuppressLint("SetJavaScriptEnabled")
	final void makeWebViews(String id) {
		// Turns on JavaScript so the description page can run scripts; its loading callbacks drive
		// the same mLoadingDialog used by the network requests.
		mDetailWebv.getSettings().setJavaScriptEnabled(true);
		mDetailWebv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				mLoadingDialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mLoadingDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mLoadingDialog.dismiss();
			}

			// Every link is loaded inside this WebView, and returning true stops it from being
			// handed to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String accessKey = Utils.ak;
		String secretKey = Utils.sk;
		String timestamp = (System.currentTimeMillis()) + "";
		/** 生成签名 */
		String rawString = "ak=" + accessKey + "&sk=" + secretKey + "&timestamp=" + timestamp;
		// The signature is the lowercased MD5 result of "ak=…&sk=…&timestamp=…". The secret key
		// goes only into the hash, while the access key and timestamp are sent in clear so the
		// server can rebuild the hash.
		MD5Factory md5factory = new MD5Factory(rawString);
		md5factory.digestStr();
		String sign = md5factory.getResult().toLowerCase();

		String url = System.getProperty("zhaoyou.server", "http://shop.example/") + "intf/item-descr?id=" + id;
		if (url.indexOf("?") <= 0) {
			url = url + "?";
		}
		// The final form is base + "intf/item-descr?id=<id>&ak=<ak>&timestamp=<ms>&sign=<md5>".
		url = url + "&ak=" + accessKey + "&timestamp=" + timestamp + "&sign=" + sign;

		mDetailWebv.loadUrl(url);
	}

	/**
	 * Does the reverse of collectGoods; the flag and icon change only after the server confirms.
	 */
	final void uncollectGoods() {
		if (mOilItem != null) {
			mLoadingDialog.show();
			mGoodsManager.uncollectGoods(mOilItem.id, new Callback<Void>() {
				@Override
				protected void onError(Object errorMsg) {
					mLoadingDialog.dismiss();
				}

				@Override
				protected void onSucceed(Void data) {
					toast("取消收藏成功");
					mLoadingDialog.dismiss();
					mOilItem.gz = false;
					mCollectIv.setImageResource(R.drawable.ic_right_uncollect);
				}
			});
		}
	}

	@OnClick(R.id.btn_arrow)
	void scrollClick() {
		mRootLayout.fullScroll(ScrollView.FOCUS_UP);
	}

	@OnClick(R.id.btn_call)
	void mobileClick() {
		Utils.call(mContext, "4000-000-000");
	}

	@OnClick(R.id.buy)
	void buyClick() {
		// checkLogin(true) must pass and the detail must be loaded. Entrusted goods open
		// EntrustedActivity and shop goods open OrderDetailActivity, and both receive the entity
		// under "goods".
		if (mAccountManager.checkLogin(true)) {
			if (mOilItem != null) {
				Intent intent;
				if (selectId.equals("1")) {
					intent = new Intent(mContext, EntrustedActivity.class);
					intent.putExtra("goods", mOilItem);
					startActivity(intent);
				} else {
					intent = new Intent(mContext, OrderDetailActivity.class);
					intent.putExtra("goods", mOilItem);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * 添加评论
	 */
	@OnClick(R.id.send_layout)
	void rateClick() {
		Intent intent = new Intent(mContext, RateOthersActivity.class);
		intent.putExtra("goods_id", mOilItem.id);
		startActivity(intent);
	}

	/**
	 * 查看商户
	 */
	@OnClick(R.id.shi_layout)
	void shiClick() {
		// Opens the shop screen with the shop id and name taken from the last loaded detail; both
		// are empty strings before any load.
		startActivity(new Intent(GoodsDetailActivity.this, CommercialTenantActivity.class).putExtra("shId", shId).putExtra("title",title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		ButterKnife.bind(this);
		addBackFinish();
		setTitle("商品详情");
		mCloseBroadcast = new CloseBroadcast(this);
		mCloseBroadcast.register();
		mRootLayout.setVisibility(View.INVISIBLE);
		// The collect toggle is created before init runs, because init's success callback sets its
		// icon from mOilItem.gz.
		mCollectIv = addRightBtn(R.drawable.ic_right_uncollect, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAccountManager.checkLogin(true)) {
					if (mOilItem != null) {
						if (mOilItem.gz) {
							uncollectGoods();
						} else {
							collectGoods();
						}
					}
				}
			}
		});

		// The managers must be fetched before init, which uses mGoodsManager at once.
		mAccountManager = getManager(AccountManager.class);
		mGoodsManager = getManager(GoodsManager.class);

		/**
		 * 选择的身份 --- 0 ,1 商户商品，委托商品
		 */
		if (getIntent().getStringExtra("selectId") != null) {
			selectId = getIntent().getStringExtra("selectId");
		}

		// selectId is read before init, because makeDetail, makeFwViews and makeHdViews all branch
		// on it.
		if (getIntent().getStringExtra("id") != null) {
			init();
		}
		// Entrusted goods show stock, the shop row and a "委托采购" button and hide the consult row;
		// shop goods do the opposite.
		if (selectId.equals("1")) {
			mNumTv.setVisibility(View.VISIBLE);
			mConsultView.setVisibility(View.GONE);
			mShiView.setVisibility(View.VISIBLE);
			mBtnBuy.setText("委托采购");
		} else {
			mNumTv.setVisibility(View.GONE);
			mConsultView.setVisibility(View.VISIBLE);
			mShiView.setVisibility(View.GONE);
		}
		mFinishReceiver = new FinishReceiver();
		mFinishReceiver.register();
	}

	@Override
	protected void onDestroy() {
		// Both receivers registered in onCreate are released here.
		super.onDestroy();
		mFinishReceiver.unregister();
		mCloseBroadcast.unregister();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent() calls, such as the one in init, read the
		// new extras.
		setIntent(intent);
	}

	@Override
	public void onPause() {
		// Reports the stop to the push SDK, pairing with onActivityStarted in onResume.
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onResume() {
		// A non-null result means the screen was opened from a push click.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			// 获取自定义key-value
			String customContent = click.getCustomContent();

			if (customContent != null && customContent.length() != 0) {
				// The push custom content is JSON whose "message" field holds a goods id. That id
				// is written into the intent and the page reloaded. Bad JSON or a missing field is
				// ignored, and the current page stays.
				try {
					JSONObject obj = new JSONObject(customContent);
					String message = obj.getString("message");
					getIntent().putExtra("id", message);
					init();
				} catch (Exception e) {
				}
			}
		}
		// The push SDK is told about the start before the base class resumes.
		super.onResume();
	}
}
