/*
 * Login screen that checks a mobile number and password locally, then calls AccountManager.login
 * while a loading dialog is shown. On success it uploads the push token, requests the user profile
 * and closes itself. When the profile request succeeds, a broadcast with action LOGIN_RECEIVE is
 * sent. A nested receiver, registered in onCreate and unregistered in onDestroy, closes this
 * screen when a filter.REGISTER_NEED_FINISH broadcast arrives. Two links open the
 * forgotten-password and registration screens.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ProfileEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.utils.CheckUtils;
import com.caltezo.zhaoyou.utils.Utils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class LoginActivity extends BaseNetActivity {

    /**
     * Set by the generated binder during ButterKnife.bind, and null before that or after unbind.
     */
    EditText mMobileEt;
    EditText mPwdEt;

    private AccountManager mAccountManager;
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    private RegisterNeedFinishReceiver mRegisterNeedFinishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCustomLayout();
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle("登录");
        mAccountManager = getManager(AccountManager.class);
        mRegisterNeedFinishReceiver = new RegisterNeedFinishReceiver(this);
        mRegisterNeedFinishReceiver.register();
        // Starts push registration; the token it produces is read later, in addToken.
        XGPushManager.registerPush(getApplicationContext());
    }

    /**
     * This is shared by all instances, so each addToken overwrites the value for every
     * instance.
     */
    private static String token;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering detaches the receiver, which holds a reference to this activity.
        mRegisterNeedFinishReceiver.unregister();
        mRegisterNeedFinishReceiver = null;
    }

    public void submit() {
        String mobile = mMobileEt.getText().toString();
        String pwd = mPwdEt.getText().toString();

        // Checks stop at the first failure, so only one toast appears; for example, a bad mobile
        // number with a bad password shows only the mobile message.
        if (!CheckUtils.isMobileValid(mobile)) {
            toast("手机号格式不正确");
            return;
        }

        if (!CheckUtils.isPwdValid(pwd)) {
            toast("密码格式不正确");
            return;
        }

        // Both callbacks dismiss the dialog, so it closes whether login succeeds or fails.
        mLoadingDialog.show();
        mAccountManager.login(mobile, pwd, true, new Callback<Void>() {

            @Override
            protected void onError(Object error) {
                mLoadingDialog.dismiss();
            }

            @Override
            protected void onSucceed(Void result) {
                mLoadingDialog.dismiss();
                toast("登录成功");
                Utils.hideInput(LoginActivity.this);
                // The token upload and the profile request are not awaited, so finish runs before
                // either has answered.
                addToken();
                getPersonInfo();
                finish();
            }
        });
    }

    final void addToken() {
        // Read at upload time rather than right after registerPush, as registration may finish
        // later.
        token = XGPushConfig.getToken(this);
        mAccountManager.addToken(token, new Callback<Void>() {
            @Override
            protected void onError(Object error) {
                Log.e("TAG", "上传失败");
            }

            @Override
            protected void onSucceed(Void result) {
                Log.e("TAG", "上传成功");
            }
        });
    }

    final void getPersonInfo() {
        mAccountManager.getUserProfile(new Callback<ProfileEntity>() {
            @Override
            protected void onError(Object error) {

            }

            @Override
            protected void onSucceed(ProfileEntity result) {
                // The intent carries only the action and no extras, so receivers get no profile
                // data from it.
                Intent i = new Intent();
                i.setAction("LOGIN_RECEIVE");
                sendBroadcast(i);
            }
        });
    }

    public void toPwdForgotten() {
        startActivity(new Intent(mContext, PwdForgottenActivity.class));
    }

    public void toRegister() {
        startActivity(new Intent(mContext, Register1Activity.class));
    }

    public static class RegisterNeedFinishReceiver extends BroadcastReceiver {
        final LoginActivity activity;

        public RegisterNeedFinishReceiver(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }

        public void register() {
            activity.registerReceiver(this, new IntentFilter("filter.REGISTER_NEED_FINISH"));
        }

        public void unregister() {
            activity.unregisterReceiver(this);
        }
    }
}
