/*
 * Lets the user rate an item with stars and a comment. Tapping the title bar's right button
 * submits the rating through the goods manager. On success the screen broadcasts a refresh action
 * and closes.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.fragments.OrderComFragment;

public class RateActivity extends BaseActivity {

	RatingBar mRatingBar;

	EditText mEdittext;

	private GoodsManager mGoodsManager;

	private String mId;

	final void submit() {
		String content = mEdittext.getText().toString();
		// The cast drops fractional stars, so 3.5 becomes 3, which is sent as the string "3".
		int rating = (int) mRatingBar.getRating();
		mLoadingDialog.show();
		mGoodsManager.rateGoods(mId, rating + "", content, new Callback<Void>() {
			@Override
			protected void onError(Object data) {
				mLoadingDialog.dismiss();
			}

			@Override
			protected void onSucceed(Void data) {
				mLoadingDialog.dismiss();
				toast("评价成功");
				Intent intent = new Intent();
				// Any receiver registered for this action is notified before the screen closes.
				intent.setAction(OrderComFragment.FILTER_NEED_REFRESH);
				sendBroadcast(intent);
				finish();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate);
		addBackFinish();
		setTitle("评价商品");
		ButterKnife.bind(this);
		mGoodsManager = getManager(GoodsManager.class);
		// The id of the item being rated comes from the launching intent's "id" extra. It is null
		// if that extra is absent.
		mId = getIntent().getStringExtra("id");
		addRightBtn("提交", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit();
			}
		});
	}
}
