package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.PayGoods;

import paystub.PaymentService;

/**
 * Pays a submitted order: shows the "price", "qdOrder", "iyouOrder" and "goods" (PayGoods) extras
 * from OrderDetailActivity. Only a completed payment sets RESULT_OK, closes the goods detail screen
 * and finishes; an unpaid answer leaves this screen open for another try.
 */
public class CheckOutActivity extends BaseNetActivity {

	private String mPrice;
	private String mQdOrder;
	private Button mPayBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkout);
		addBackFinish();
		setTitle("订单支付");
		Intent intent = getIntent();
		mPrice = intent.getStringExtra("price");
		mQdOrder = intent.getStringExtra("qdOrder");
		String iyouOrder = intent.getStringExtra("iyouOrder");
		PayGoods goods = (PayGoods) intent.getSerializableExtra("goods");

		((TextView) findViewById(R.id.checkout_price_tv)).setText("￥" + text(mPrice));
		((TextView) findViewById(R.id.checkout_order_tv)).setText("订单号：" + text(iyouOrder));
		((TextView) findViewById(R.id.checkout_pay_order_tv)).setText("支付单号：" + text(mQdOrder));
		if (goods != null) {
			((TextView) findViewById(R.id.checkout_goods_name_tv)).setText("商品名称：" + text(goods.name));
			((TextView) findViewById(R.id.checkout_goods_amount_tv)).setText("购买数量：" + goods.amount);
			((TextView) findViewById(R.id.checkout_goods_price_tv)).setText("单价：￥" + text(goods.price));
		}
		mPayBtn = (Button) findViewById(R.id.checkout_pay_btn);
		mPayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payClick();
			}
		});
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The button stays disabled until the payment service answers, so one tap pays once.
	 */
	void payClick() {
		mPayBtn.setEnabled(false);
		PaymentService.pay(this, mQdOrder, mPrice, new PaymentService.Listener() {
			@Override
			public void onResult(boolean paid) {
				if (isFinishing()) {
					return;
				}
				if (!paid) {
					mPayBtn.setEnabled(true);
					toast("支付未完成");
					return;
				}
				setResult(RESULT_OK);
				// Closes the goods detail screen that led here (both of its receivers).
				sendBroadcast(new Intent(FILTER_NEED_FINISH).putExtra("class", GoodsDetailActivity.class.getSimpleName()));
				sendBroadcast(new Intent(CloseBroadcast.ACTION));
				toast("支付成功");
				finish();
			}
		});
	}
}
