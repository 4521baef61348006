/*
 * Edits or creates a billing entry: opened with a TaxEntity in the "tax" extra, it prefills six
 * fields and keeps the entity id, and without one it starts blank. Save checks the fields in turn
 * and toasts the first empty one; when all are filled it sends them with the id to
 * AccountManager.addTax and on success returns RESULT_OK, which makes the list screen reload.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

public class TaxModifyActivity extends BaseNetActivity {

	TextView mAccountEt;
	TextView mNameEt;
	TextView mMobileEt;
	TextView mCodeEt;
	TextView mAddressEt;
	TextView mBankEt;

	private AccountManager mAccountManager;
	private String mId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tax_modify);
		ButterKnife.bind(this);

		setTitle("票据修改");
		addBackFinish();
		addRightBtn("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});

		mAccountManager = getManager(AccountManager.class);

		// With no "tax" extra the cast yields null and tax.id throws; the catch swallows it,
		// leaving mId null and every field empty.
		try {
			TaxEntity tax = (TaxEntity)getIntent().getSerializableExtra("tax");
			mId = tax.id;
			makeTax(tax.mc, tax.sh, tax.dz, tax.dh, tax.khh, tax.zh);
		} catch (Exception e) {
		}
	}

	private void makeTax(String name, String code, String address, String mobile, String bank, String account) {
		mNameEt.setText(name);
		mCodeEt.setText(code);
		mAddressEt.setText(address);
		mMobileEt.setText(mobile);
		mBankEt.setText(bank);
		mAccountEt.setText(account);
	}

	final void submit(){
		String name = mNameEt.getText().toString();
		String code = mCodeEt.getText().toString();
		String address = mAddressEt.getText().toString();
		String mobile = mMobileEt.getText().toString();
		String bank = mBankEt.getText().toString();
		String account = mAccountEt.getText().toString();
		if(TextUtils.isEmpty(name))
			toast("公司名不能为空");
		else if(TextUtils.isEmpty(code))
			toast("税号不能为空");
		else if(TextUtils.isEmpty(address))
			toast("地址不能为空");
		else if(TextUtils.isEmpty(mobile))
			toast("电话不能为空");
		else if(TextUtils.isEmpty(bank))
			toast("开户行不能为空");
		else if(TextUtils.isEmpty(account))
			toast("账号不能为空");
		else{
			mLoadingDialog.show();
			// The argument order differs from the field order above: bank and account come before
			// address and mobile.
			mAccountManager.addTax(mId, name, code, bank, account, address, mobile, new Callback<Void>() {
				@Override
				protected void onError(Object result) {
					mLoadingDialog.dismiss();
				}
				@Override
				protected void onSucceed(Void result) {
					mLoadingDialog.dismiss();
					// No data is sent back; the list screen only checks the result code.
					setResult(RESULT_OK);
					finish();
				}
			});
		}
	}
}
