/*
 * Collects mobile, SMS code and password, requests the code through AccountManager and runs a
 * countdown on the code button after a successful send. mVerifyTimer, mVerifyCount and mHandler
 * make up that countdown: each run lowers the count and reposts itself one second later until
 * zero, then restores the button. Valid input goes on as extras without any request from this
 * screen. The finish receiver is registered in onCreate and unregistered in onDestroy, which also
 * drops any pending countdown run.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.utils.CheckUtils;

/**
 * First registration step: mobile, SMS code and password, handed on to Register2Activity. It
 * closes when Register2Activity broadcasts "filter.REGISTER_NEED_FINISH".
 */
public class Register1Activity extends BaseNetActivity {

	/**
	 * Countdown length in seconds; the timer ticks once per 1000 ms, as in PwdForgottenActivity.
	 */
	private static final int COUNT_SEC = 60;

	EditText mMobileEt;
	EditText mVerifyCodeEt;
	Button mVerifyBtn;
	EditText mPwdEt;

	private AccountManager mAccountManager;
	private RegisterNeedFinishReceiver mRegisterNeedFinishReceiver;

	/**
	 * Seconds left on the button; only the main thread touches it, through the handler and the
	 * send callback.
	 */
	int mVerifyCount = COUNT_SEC;

	Handler mHandler = new Handler();

	Runnable mVerifyTimer = new Runnable() {
		@Override
		public void run() {
			// Decrement comes first, so the first run, posted at once, shows 59 and the 60th run
			// reaches 0 about 59 seconds after the send.
			--mVerifyCount;
			mVerifyBtn.setText(mVerifyCount + "秒后重试");
			if (mVerifyCount > 0) {
				mHandler.postDelayed(this, 1000);
			} else {
				// Restores the full count and re-enables the button; nothing is reposted, so the
				// chain ends here.
				mVerifyCount = COUNT_SEC;
				mVerifyBtn.setEnabled(true);
				mVerifyBtn.setText("获取验证码");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		setTitle("注册");
		addBackFinish();
		mAccountManager = getManager(AccountManager.class);
		mMobileEt = (EditText) findViewById(R.id.reg_mobile_et);
		mVerifyCodeEt = (EditText) findViewById(R.id.reg_code_et);
		mVerifyBtn = (Button) findViewById(R.id.reg_code_btn);
		mPwdEt = (EditText) findViewById(R.id.reg_pwd_et);
		mVerifyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				verifyCodeClick();
			}
		});
		findViewById(R.id.reg_next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextClick();
			}
		});
		mRegisterNeedFinishReceiver = new RegisterNeedFinishReceiver();
		// Registered against this activity, so it must be unregistered in onDestroy or the
		// activity leaks the receiver.
		registerReceiver(mRegisterNeedFinishReceiver, new IntentFilter("filter.REGISTER_NEED_FINISH"));
	}

	@Override
	protected void onDestroy() {
		// Dropping the pending run keeps the timer from touching the button after the screen is
		// gone.
		mHandler.removeCallbacks(mVerifyTimer);
		unregisterReceiver(mRegisterNeedFinishReceiver);
		super.onDestroy();
	}

	/**
	 * An invalid number only shows a toast and sends no request.
	 */
	void verifyCodeClick() {
		final String mobile = mMobileEt.getText().toString();
		if (!CheckUtils.isMobileValid(mobile)) {
			toast("输入的电话号码有误");
			return;
		}
		mLoadingDialog.show();
		mAccountManager.getVerifyCode(mobile, new Callback<Void>() {
			@Override
			protected void onError(Object data) {
				// The button was not disabled before the request, so enabling it here only keeps
				// it usable; no message is shown on failure.
				mLoadingDialog.dismiss();
				mVerifyBtn.setEnabled(true);
			}

			@Override
			protected void onSucceed(Void data) {
				toast("验证码已发送至 " + mobile);
				mLoadingDialog.dismiss();
				mVerifyBtn.setEnabled(false);
				// Resetting before posting makes each successful send count down from the full 60.
				mVerifyCount = COUNT_SEC;
				// post rather than postDelayed so the label changes on the next loop pass instead
				// of a second later.
				mHandler.post(mVerifyTimer);
			}
		});
	}

	/**
	 * Stops at the first invalid field, so only one toast is shown.
	 */
	void nextClick() {
		String mobile = mMobileEt.getText().toString();
		String code = mVerifyCodeEt.getText().toString();
		String pwd = mPwdEt.getText().toString();
		if (!CheckUtils.isMobileValid(mobile)) {
			toast("手机号格式不正确");
			return;
		}
		if (!CheckUtils.isVerifyCodeValid(code)) {
			toast("验证码格式不正确");
			return;
		}
		if (!CheckUtils.isPwdValid(pwd)) {
			toast("密码格式不正确");
			return;
		}
		// This screen stays open beneath Register2Activity until the finish broadcast arrives.
		Intent intent = new Intent(mContext, Register2Activity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("code", code);
		intent.putExtra("pwd", pwd);
		startActivity(intent);
	}

	// Closes this screen once Register2Activity reports a finished registration.
	class RegisterNeedFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}
}
