/*
 * Collects the choices for a single order of oil goods and submits it. The goods arrive as a
 * serialized intent extra and seed a PayGoods object that accumulates quantity, delivery or pickup
 * details, remark and invoice data. Quantity edits flow through a TextWatcher into refreshCounts,
 * which prices deposits charged per unit. Address and invoice pickers return through
 * onActivityResult. submitClick validates the collected state in a fixed order, asks for
 * confirmation, and then submitOrder sends the order through GoodsManager and opens checkout. When
 * checkout returns RESULT_OK, this screen closes as well.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.OilGoodsDetailEntity;
import com.caltezo.zhaoyou.entity.PayGoods;
import com.caltezo.zhaoyou.entity.QdOrderAndPayEntity;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.HttpRequestListener;
import com.caltezo.zhaoyou.ui.ZImageLoader;

public class OrderDetailActivity extends BaseNetActivity {

	/**
	 * Request codes used to tell picker and checkout results apart in onActivityResult; each must
	 * stay distinct.
	 */
	public static final int REQUEST_RECADDRESS = 1;
	public static final int REQUEST_TAX = 2;
	public static final int REQUEST_PAY_SUCCESS_NEED_FINISH = 3;

	TextView mRecAddressTv;
	TextView mPaymentTv;
	View mAddressEmptyHintTv;
	View mAddressLayout;
	TextView mBottomPriceTv;
	TextView mGoodsPriceTv;
	TextView mRecMobileTv;
	View mInnerAddressView;
	TextView mTaxCompanyNameTv;
	TextView mTaxAddressTv;
	TextView mGoodsNameTv;
	TextView mAmountDescTv;
	View mSubmitView2;
	TextView mTaxAccountTv;
	EditText mRemarkEt;
	ImageView mPicIv;
	Button mSonghuoBtn;
	CheckBox mEntrustCb;
	TextView mTaxCodeTv;
	EditText mAmountEt;
	View mSubmitView;
	TextView mRecNameTv;
	TextView mTaxMobileTv;
	Button mZitiBtn;
	View mInnerTaxView;
	TextView mTaxBankTv;
	View mTaxEmptyHintTv;
	EditText mPlateEt;
	View mEntrustHintTv;
	View mTaxLayout;
	View mPlateView;

	private GoodsManager mGoodsManager;
	private OilGoodsDetailEntity mOilGoods;
	/**
	 * Order payload built up over the screen's lifetime and passed both to the server call and to
	 * checkout.
	 */
	private PayGoods mPayGoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		addBackFinish();
		setTitle("订单详情");

		mGoodsManager = getManager(GoodsManager.class);
		// The launching intent must carry a serialized OilGoodsDetailEntity under "goods"; every
		// later step reads it.
		mOilGoods = (OilGoodsDetailEntity) getIntent().getSerializableExtra("goods");

		mPayGoods = new PayGoods();
		mPayGoods.id = mOilGoods.id;
		mPayGoods.name = mOilGoods.bt;
		mPayGoods.pic = mOilGoods.tb;
		mPayGoods.price = mOilGoods.jg;
		mPayGoods.isNeedDj = mOilGoods.dj;
		// With djfs "0", the deposit is a fixed sum set once here. refreshCounts changes totalFee
		// only when djfs is "1", so quantity does not affect it.
		if ("0".equals(mOilGoods.djfs)) {
			mPayGoods.totalFee = Double.valueOf(mOilGoods.djje);// 不计份
		}

		mAmountDescTv.setText("库存: " + mOilGoods.kc);

		mGoodsNameTv.setText(mOilGoods.bt);
		mGoodsPriceTv.setText("￥" + mOilGoods.jg);
		ZImageLoader.showImageWithPlaceholder(mPicIv, mOilGoods.tb, R.drawable.zy1);

		// Set before the watcher is attached, so this initial "1" is counted here.
		mAmountEt.setText(mCount + "");
		refreshCounts();

		// Attached after the initial text, so only later edits reach it. amountAdd and
		// amountReduce also go through here, because they update the count by setting the field's
		// text.
		mAmountEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Empty or non-numeric text throws and is caught, leaving mCount at its
					// previous value.
					mCount = Integer.valueOf(s.toString());
					// A typed "0" still sets mCount to 0 but skips repricing, so the shown total
					// keeps the last positive count's value. submitClick rejects that zero.
					if (mCount > 0) {
						refreshCounts();
					}
				} catch (NumberFormatException e) {
					// ignore non-numeric input
				}
			}
		});

		mEntrustCb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked switches to entrusted invoicing: tax details are hidden and the tax row
				// stops opening the picker, so no invoice selection is needed.
				if (isChecked) {// 选中了
					mIsDaicai = true;
					mEntrustHintTv.setVisibility(View.VISIBLE);
					mTaxEmptyHintTv.setVisibility(View.GONE);
					mInnerTaxView.setVisibility(View.GONE);
					mTaxLayout.setOnClickListener(null);
				} else {
					mIsDaicai = false;
					mEntrustHintTv.setVisibility(View.GONE);
					// Unchecking restores either the empty hint or the stored invoice, depending
					// on whether one was picked before, and re-enables the picker.
					if (mSelectedTax == null) {
						mTaxEmptyHintTv.setVisibility(View.VISIBLE);
					} else {
						mInnerTaxView.setVisibility(View.VISIBLE);
					}
					mTaxLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							taxClick();
						}
					});
				}

			}
		});

		// Runs after refreshCounts, so when a deposit applies, the bottom price first shows the
		// raw djje text until the quantity changes.
		makeBottom();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers change nothing, and the previous address or invoice stays selected.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_RECADDRESS) {
				RecAddressEntity address = (RecAddressEntity) data.getSerializableExtra("address");
				makeAddress(address);
			} else if (requestCode == REQUEST_TAX) {
				TaxEntity tax = (TaxEntity) data.getSerializableExtra("tax");
				makeTax(tax);
			} else if (requestCode == REQUEST_PAY_SUCCESS_NEED_FINISH) {
				// Checkout reporting success ends this screen too, so back navigation skips the
				// finished order form.
				finish();
			}
		}
	}

	private RecAddressEntity mSelectedAddress;

	/**
	 * Stores the picked address for submitClick and swaps the empty hint for the filled address
	 * block.
	 */
	private void makeAddress(RecAddressEntity address) {
		mInnerAddressView.setVisibility(View.VISIBLE);
		mAddressEmptyHintTv.setVisibility(View.GONE);
		mSelectedAddress = address;
		mRecAddressTv.setText("收货地址：" + address.dz);
		mRecMobileTv.setText(address.dh);
		mRecNameTv.setText("收货人：" + address.xm);
	}

	/**
	 * A deposit (dj true) shows the first submit bar with the deposit amount; otherwise the second
	 * bar, with no price set here. Both bars lead to submitClick.
	 */
	private void makeBottom() {
		if (mOilGoods.dj) {
			mSubmitView.setVisibility(View.VISIBLE);
			mSubmitView2.setVisibility(View.GONE);
			mBottomPriceTv.setText("￥" + mOilGoods.djje);
		} else {
			mSubmitView2.setVisibility(View.VISIBLE);
			mSubmitView.setVisibility(View.GONE);
		}
	}

	TaxEntity mSelectedTax;

	private void makeTax(TaxEntity tax) {
		mInnerTaxView.setVisibility(View.VISIBLE);
		mTaxEmptyHintTv.setVisibility(View.GONE);
		mSelectedTax = tax;
		mTaxCompanyNameTv.setText("公司名称：" + tax.mc);
		mTaxCodeTv.setText("纳税人识别码：" + tax.sh);
		mTaxAddressTv.setText("地址：" + tax.dz);
		mTaxMobileTv.setText("电话：" + tax.dh);
		mTaxBankTv.setText("开户行：" + tax.khh);
		mTaxAccountTv.setText("账号：" + tax.zh);
	}

	/**
	 * Starts at 1 to match the initial text. amountReduce keeps it at 1 or above, but typed input
	 * can set it to 0.
	 */
	int mCount = 1;

	/**
	 * For per-unit deposits, the total is djje times mCount. For example, djje "50" and a count of
	 * 3 give 150.0, shown as "￥150.0" and stored as totalFee. Other djfs values leave the price
	 * untouched.
	 */
	final void refreshCounts() {
		if ("1".equals(mOilGoods.djfs)) {// 按比例计份
			double price = Double.valueOf(mOilGoods.djje);
			double total = price * mCount;
			mBottomPriceTv.setText("￥" + total);

			mPayGoods.totalFee = total;
		}
	}

	void amountAdd() {
		mCount++;
		mAmountEt.setText(mCount + "");
	}

	/**
	 * Decrementing from 1 gives 0, which is clamped back to 1, so this button never produces an
	 * empty order.
	 */
	void amountReduce() {
		mCount--;
		if (mCount < 1) {
			mCount = 1;
		}
		mAmountEt.setText(mCount + "");
	}

	void recAddressClick() {
		Intent intent = new Intent(mContext, ReceiverAddressActivity.class);
		startActivityForResult(intent, REQUEST_RECADDRESS);
	}

	void taxClick() {
		Intent intent = new Intent(mContext, TaxListActivity.class);
		startActivityForResult(intent, REQUEST_TAX);
	}

	/**
	 * Checks run in the order quantity, then delivery or pickup, then invoice, and the first
	 * failure shows a toast and stops. Fields written before a failing check stay on mPayGoods and
	 * are overwritten on the next attempt.
	 */
	void submitClick() {
		if (mCount == 0) {
			toast("至少购买1件商品");
			return;
		}
		mPayGoods.amount = mCount;

		mPayGoods.isZiti = mIsZiti;
		if (!mIsZiti) {// 送货
			if (mSelectedAddress == null) {
				toast("请选择送货地址");
				return;
			}
			mPayGoods.address = mSelectedAddress;
		} else {
			String plate = mPlateEt.getText().toString();
			if (TextUtils.isEmpty(plate)) {
				toast("请填写自提车牌号");
				return;
			}
			mPayGoods.plate = plate;
			// Pickup sends an empty address object instead of null, so address is always set once
			// validation passes.
			mPayGoods.address = new RecAddressEntity();
		}

		String remark = mRemarkEt.getText().toString();
		mPayGoods.remark = remark;

		mPayGoods.isDaicai = mIsDaicai;
		if (!mIsDaicai) {
			if (mSelectedTax == null) {
				toast("请选择开票信息");
				return;
			}
			mPayGoods.tax = mSelectedTax;
		} else {
			// Entrusted invoicing likewise sends an empty TaxEntity, so tax is never null in a
			// submitted order.
			mPayGoods.tax = new TaxEntity();
		}

		// The order is only sent if the positive button is pressed; cancelling leaves the prepared
		// mPayGoods as it is.
		new AlertDialog.Builder(mContext).setMessage("确定下单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitOrder();

			}
		}).setNegativeButton("取消", null).show();

	}

	void submitClick2() {
		submitClick();
	}

	final void submitOrder() {
		// The loading dialog cannot be dismissed by the user, so it stays up until one of the
		// callbacks closes it.
		mLoadingDialog.show();
		mLoadingDialog.setMessage("正在提交订单");
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mLoadingDialog.setCancelable(false);

		mGoodsManager.submitPayOrder(mPayGoods, new HttpRequestListener<QdOrderAndPayEntity>() {

			@Override
			public void onSuccess(QdOrderAndPayEntity data, String info) {
				mLoadingDialog.dismiss();
				Intent intent = new Intent(mContext, CheckOutActivity.class);
				intent.putExtra("price", data.price);
				intent.putExtra("qdOrder", data.qdOrder);
				intent.putExtra("iyouOrder", data.iyouOrder);
				intent.putExtra("goods", mPayGoods);
				// Started for a result, so that checkout's RESULT_OK reaches the
				// REQUEST_PAY_SUCCESS_NEED_FINISH branch and closes this screen.
				startActivityForResult(intent, REQUEST_PAY_SUCCESS_NEED_FINISH);
			}

			@Override
			public void onFailure(String info) {
				mLoadingDialog.dismiss();
				toast(info);
			}
		});
	}

	/**
	 * Pickup is the starting mode, so submitClick asks for a plate number until songhuoClick is
	 * used.
	 */
	private boolean mIsZiti = true;

	void zitiClick() {
		mZitiBtn.setBackgroundResource(R.drawable.address_shape2);
		mSonghuoBtn.setBackgroundResource(R.drawable.address_shape1);

		mPlateView.setVisibility(View.VISIBLE);
		mAddressLayout.setVisibility(View.GONE);

		mPaymentTv.setText("装车打款");
		mIsZiti = true;
	}

	/**
	 * Switches to delivery: highlights this button, shows the address row with either the chosen
	 * address or the empty hint, and sets payment to cash on delivery.
	 */
	void songhuoClick() {
		mSonghuoBtn.setBackgroundResource(R.drawable.address_shape2);
		mZitiBtn.setBackgroundResource(R.drawable.address_shape1);

		mAddressLayout.setVisibility(View.VISIBLE);
		mPlateView.setVisibility(View.GONE);

		if (mSelectedAddress == null) {
			mInnerAddressView.setVisibility(View.GONE);
			mAddressEmptyHintTv.setVisibility(View.VISIBLE);
		} else {
			mInnerAddressView.setVisibility(View.VISIBLE);
			mAddressEmptyHintTv.setVisibility(View.GONE);
		}

		mPaymentTv.setText("货到付款");

		mIsZiti = false;
	}

	/**
	 * False by default, so an invoice selection is required until the entrust checkbox is checked.
	 */
	boolean mIsDaicai = false;

}
