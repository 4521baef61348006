/*
 * Runs the second registration step: it collects a real name and a company name, and keeps the
 * register button enabled only while both pass CheckUtils. It then sends them, with the mobile,
 * code and password from the starting Intent, to AccountManager.register. ButterKnife.bind fills
 * the view fields and colours in onCreate, so the listeners added after it can use them. On
 * success it closes itself and broadcasts filter.REGISTER_NEED_FINISH.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.UserEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.utils.CheckUtils;

public class Register2Activity extends BaseNetActivity {
	EditText mRealNameEt;
	Button mRegisterBtn;
	EditText mCompanyNameEt;
	int TEXT_COLOR_GRAY;
	int TEXT_COLOR_ORANGE;
	private String mMobile;
	private String mCode;
	private String mPwd;
	private AccountManager mAccountManager;

	/**
	 * Any edit to either field re-checks both, because the button depends on the pair and not only
	 * on the field that changed.
	 */
	private void watchSubmitBtn(EditText et) {
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String name = mRealNameEt.getText().toString();
				String companyName = mCompanyNameEt.getText().toString();
				boolean isRealNameValid = CheckUtils.isRealNameValid(name);
				boolean isCompanyNameValid = CheckUtils.isCompanyNameValid(companyName);
				mRegisterBtn.setEnabled(isRealNameValid && isCompanyNameValid);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		// Must follow setContentView, since binding looks the views up in the inflated layout.
		ButterKnife.bind(this);
		setTitle("注册");
		addBackFinish();
		// These extras are only carried through to register; a missing one is null and is passed
		// on as is.
		Intent intent = getIntent();
		mMobile = intent.getStringExtra("mobile");
		mCode = intent.getStringExtra("code");
		mPwd = intent.getStringExtra("pwd");
		mAccountManager = getManager(AccountManager.class);

		// A focused field shows orange text and an unfocused one gray, using the colours read by
		// the binder.
		mCompanyNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				mCompanyNameEt.setTextColor(hasFocus ? TEXT_COLOR_ORANGE : TEXT_COLOR_GRAY);
			}
		});
		mRealNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				mRealNameEt.setTextColor(hasFocus ? TEXT_COLOR_ORANGE : TEXT_COLOR_GRAY);
			}
		});
		watchSubmitBtn(mCompanyNameEt);
		watchSubmitBtn(mRealNameEt);
	}

	void registerClick() {
		String realName = mRealNameEt.getText().toString();// 真实姓名
		// Validation is repeated at click time; the first failing field shows its own toast and
		// returns before any request is sent.
		if (!CheckUtils.isRealNameValid(realName)) {
			toast("输入的姓名有误");
			return;
		}
		String companyName = mCompanyNameEt.getText().toString();// 公司名称
		if (!CheckUtils.isCompanyNameValid(companyName)) {
			toast("输入的公司名称有误");
			return;
		}
		mAccountManager.register(mMobile, mCode, mPwd, realName, companyName,
				new Callback<UserEntity>() {

					@Override
					protected void onSucceed(UserEntity result) {
						toast("注册成功");
						finish();
						// Sent after finish() is called; receivers registered for this action
						// learn that registration succeeded.
						sendBroadcast(new Intent("filter.REGISTER_NEED_FINISH"));
					}

					@Override
					protected void onError(Object error) {
					}
				});
	}
}
