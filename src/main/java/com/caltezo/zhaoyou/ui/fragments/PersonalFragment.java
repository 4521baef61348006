/*
 * Shows the account's name and company and opens related screens from its rows. onCreate gets the
 * AccountManager and registers a "LOGIN_RECEIVE" receiver before any view exists. onNewCreateView
 * then sets the layout, binds the views, shows the cached profile and requests a fresh one. The
 * cached profile is shown again when the profile screen returns RESULT_OK and when the login
 * broadcast arrives. Logout runs behind a non-cancelable loading dialog.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ProfileEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.activities.FeedbackActivity;
import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.activities.MyCollectionActivity;
import com.caltezo.zhaoyou.ui.activities.MyEntrustActivity;
import com.caltezo.zhaoyou.ui.activities.OfficalWechatActivity;
import com.caltezo.zhaoyou.ui.activities.ProfileActivity;
import com.caltezo.zhaoyou.ui.activities.SettingsActivity;

public class PersonalFragment extends BaseFragment {

    TextView mUserNameTv;

    TextView mCompanyNameTv;

    AccountManager mAccountManager;

    private LoginBroadcast mLoginBroadcast;

    @Override
    public void onNewCreateView() {
        super.onNewCreateView();
        setContentView(R.layout.fm_personal);
        setTitle("我的");
        // Binding must follow setContentView because the binder looks the ids up under mRootView,
        // and makeProfile below writes to the bound views.
        ButterKnife.bind(this, mRootView);

        // The cached profile fills the views at once. onSucceed overwrites them with the fetched
        // one, and an error keeps the cached values.
        makeProfile(mAccountManager.getProfile());
        mAccountManager.getUserProfile(new Callback<ProfileEntity>() {

            @Override
            protected void onError(Object obj) {
            }

            @Override
            protected void onSucceed(ProfileEntity profileEntity) {
                makeProfile(profileEntity);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is set here, before onNewCreateView first uses it.
        mAccountManager = getManager(AccountManager.class);
        mLoginBroadcast = new LoginBroadcast();
        // The receiver is registered on the host activity, which must be attached at this point.
        // The matching unregister is in onDestroy.
        mLoginBroadcast.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releases the bound views
        ButterKnife.unbind(this);
        mLoginBroadcast.unregister();
    }

    /**
     * A null profile, for example when nothing is cached, leaves both views unchanged. Otherwise
     * gs goes to the company view and xm to the user name view.
     */
    public void makeProfile(ProfileEntity profileEntity) {
        if (profileEntity != null) {
            mCompanyNameTv.setText(profileEntity.gs);
            mUserNameTv.setText(profileEntity.xm);
        }
    }

    /**
     * This request code is passed to ProfileActivity and matched in onActivityResult.
     */
    public static final int REQUEST_MODIFY_PROFILE = 1;

    void profileClick() {
        startActivityForResult(new Intent(mActivity, ProfileActivity.class), REQUEST_MODIFY_PROFILE);
    }

    void officalWechatClick() {
        startActivity(new Intent(mActivity, OfficalWechatActivity.class));
    }

    @SuppressWarnings("unused")
    void myCouponsClick() {
        toast("敬请期待");
    }

    @SuppressWarnings("unused")
    void myConcernClick() {
        startActivity(new Intent(mActivity, MyCollectionActivity.class));
    }

    void myEntrusted() {
        startActivity(new Intent(mActivity, MyEntrustActivity.class));
    }

    void settingsClick() {
        startActivity(new Intent(mActivity, SettingsActivity.class));
    }

    @SuppressWarnings("unused")
    void feedbackClick(View view) {
        startActivity(new Intent(mActivity, FeedbackActivity.class));
    }

    void logoutClick() {
        new AlertDialog.Builder(mActivity)
                .setTitle("退出登录")
                .setMessage("确定要退出当前账号？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    final void logout() {
        // Making the dialog non-cancelable stops the user dismissing it while logout runs. Both
        // callbacks dismiss it.
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(false);
        mAccountManager.logout(new Callback<Void>() {

            @Override
            protected void onError(Object obj) {
                mLoadingDialog.dismiss();
            }

            @Override
            protected void onSucceed(Void aVoid) {
                mLoadingDialog.dismiss();
                Intent intent = new Intent(mActivity, MainActivity2.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity2 instead of
                // stacking a new one on them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results are ignored, such as RESULT_CANCELED when the user backs out of
        // ProfileActivity. Request codes other than REQUEST_MODIFY_PROFILE are ignored too.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MODIFY_PROFILE:
                    makeProfile(mAccountManager.getProfile());
                    break;
            }
        }
    }

    // refreshes the shown profile when a login broadcast arrives
    class LoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The profile is re-read from the manager's cache, not from the broadcast intent.
            makeProfile(mAccountManager.getProfile());
        }

        public void register() {
            IntentFilter filter = new IntentFilter("LOGIN_RECEIVE");
            getActivity().registerReceiver(this, filter);
        }

        public void unregister() {
            // This must run on the same activity the receiver was registered on.
            getActivity().unregisterReceiver(this);
        }

    }
}
