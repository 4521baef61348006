/*
 * Runs the forgotten-password flow. The user requests a verification code for a mobile number,
 * then submits the number, the code and a new password entered twice. A text watcher on all four
 * fields enables submit only while each field passes its CheckUtils test. After a code is sent, a
 * Handler-driven countdown keeps the verify button disabled, and onDestroy cancels that countdown.
 * Both requests go through the account manager and report back by callback.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.utils.CheckUtils;

public class PwdForgottenActivity extends BaseNetActivity {

	/**
	 * Length of the resend lockout, counted in one-second ticks.
	 */
	private static final int COUNT_SEC = 60;

	EditText mMobileEt;

	EditText mPasswordEt;

	EditText mVerifyCodeEt;

	Button mVerifyBtn;

	EditText mConfirmPwdEt;

	Button mSubmitBtn;

	int TEXT_COLOR_GRAY;

	int TEXT_COLOR_ORANGE;

	private AccountManager mAccountManager;

	/**
	 * Remaining ticks of the current lockout. It is reset to COUNT_SEC when a countdown finishes
	 * and when a new one starts.
	 */
	int mVerifyCount = COUNT_SEC;

	Handler mHandler = new Handler();

	/**
	 * Each run decrements first and then shows the value. Starting from 60, the first run shows 59
	 * and the runnable reposts itself every 1000 ms. The run that reaches 0 resets the count and
	 * re-enables the button, so the lockout lasts about 59 seconds after the first tick.
	 */
	Runnable mVerifyTimer = new Runnable() {
		@Override
		public void run() {
			--mVerifyCount;
			mVerifyBtn.setText(mVerifyCount + "秒后重试");
			if (mVerifyCount > 0) {
				mHandler.postDelayed(this, 1000);
			} else {
				mVerifyCount = COUNT_SEC;
				mVerifyBtn.setEnabled(true);
				mVerifyBtn.setText("获取验证码");
				mVerifyBtn.setBackgroundResource(R.drawable.verify_btn_bg);
			}
		}
	};

	/**
	 * Every edit to any of the four watched fields re-runs the full check, so submit is enabled
	 * only while all four fields pass. Whether the password and its confirmation match is left to
	 * submitClick.
	 */
	private void watchSubmitBtn(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String mobile = mMobileEt.getText().toString();
				String verifyCode = mVerifyCodeEt.getText().toString();
				String password = mPasswordEt.getText().toString();
				String confirmPwd = mConfirmPwdEt.getText().toString();
				boolean enable = CheckUtils.isMobileValid(mobile) &&
						CheckUtils.isVerifyCodeValid(verifyCode) &&
						CheckUtils.isPwdValid(password) &&
						CheckUtils.isPwdValid(confirmPwd);
				mSubmitBtn.setEnabled(enable);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_forgotten);
		ButterKnife.bind(this);
		setTitle("忘记密码");
		addBackFinish();
		mAccountManager = getManager(AccountManager.class);
		// Only these three fields recolour on focus; the confirmation field keeps its colour.
		mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				mMobileEt.setTextColor(focused ? TEXT_COLOR_ORANGE : TEXT_COLOR_GRAY);
			}
		});
		mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				mPasswordEt.setTextColor(focused ? TEXT_COLOR_ORANGE : TEXT_COLOR_GRAY);
			}
		});
		mVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focused) {
				mVerifyCodeEt.setTextColor(focused ? TEXT_COLOR_ORANGE : TEXT_COLOR_GRAY);
			}
		});
		watchSubmitBtn(mMobileEt);
		watchSubmitBtn(mVerifyCodeEt);
		watchSubmitBtn(mPasswordEt);
		watchSubmitBtn(mConfirmPwdEt);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending tick stops the countdown from touching the button after the
		// activity is gone.
		mHandler.removeCallbacks(mVerifyTimer);
		super.onDestroy();
	}

	void verifyCodeClick() {
		final String mobile = mMobileEt.getText().toString();
		// An invalid number is refused locally with a toast, and no request is sent.
		if (!CheckUtils.isMobileValid(mobile)) {
			toast("输入的电话号码有误");
		} else {
			mLoadingDialog.show();
			mAccountManager.getPwdVerifyCode(mobile, new Callback<Void>() {
				@Override
				protected void onError(Object data) {
					mLoadingDialog.dismiss();
					// Re-enabling here keeps the button usable after a failed request.
					mVerifyBtn.setEnabled(true);
				}

				@Override
				protected void onSucceed(Void data) {

					toast("验证码已发送至 " + mobile);
					mLoadingDialog.dismiss();
					mVerifyBtn.setEnabled(false);
					mVerifyCount = COUNT_SEC;
					// post runs the first tick at once, so the label switches to the countdown
					// without a one-second wait.
					mHandler.post(mVerifyTimer);
					mVerifyBtn.setBackgroundResource(R.drawable.verify_btn_bg);
				}
			});
		}
	}

	/**
	 * No loading dialog is shown here. A confirmation that differs from the password is refused
	 * with a toast, and on error the screen stays open.
	 */
	void submitClick() {
		final String mobile = mMobileEt.getText().toString();
		String verifyCode = mVerifyCodeEt.getText().toString();
		String password = mPasswordEt.getText().toString();
		String confirmPwd = mConfirmPwdEt.getText().toString();
		if (!password.equals(confirmPwd)) {
			toast("两次输入的密码不一致");
			return;
		}
		mAccountManager.pwdForgotten(mobile, verifyCode, password, new Callback<Void>() {
			@Override
			protected void onError(Object data) {

			}

			@Override
			protected void onSucceed(Void data) {
				toast("密码重置成功");
				finish();
			}
		});
	}
}
