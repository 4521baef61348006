/*
 * Shows the stored account profile in three text fields. When the title bar's right button is
 * tapped, the screen sends the current values to the account manager, and on success it returns
 * RESULT_OK and closes.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ProfileEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

public class ProfileActivity extends BaseNetActivity {

	TextView mCompanyNameEt;

	TextView mMobileTv;

	TextView mRealNameEt;

	AccountManager mAccountManager;

	private void makeProfile(ProfileEntity entity) {
		// A null profile clears all three fields to empty text instead of failing.
		mRealNameEt.setText(entity == null ? "" : entity.xm);
		mCompanyNameEt.setText(entity == null ? "" : entity.gs);
		mMobileTv.setText(entity == null ? "" : entity.sj);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		ButterKnife.bind(this);
		setTitle("基本信息");
		addBackFinish();
		addRightBtn("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String mobile = mMobileTv.getText().toString();
				String realName = mRealNameEt.getText().toString();
				String companyName = mCompanyNameEt.getText().toString();
				// Both callbacks dismiss the dialog. On error the screen stays open with the
				// user's edits intact.
				mLoadingDialog.show();
				mAccountManager.modifyProfile(mobile, realName, companyName, new Callback<Void>() {
					@Override
					protected void onError(Object data) {
						mLoadingDialog.dismiss();
					}

					@Override
					protected void onSucceed(Void data) {
						mLoadingDialog.dismiss();
						toast("修改成功");
						setResult(RESULT_OK);
						finish();
					}
				});
			}
		});
		// This is assigned after the button listener is registered. That works because the
		// listener reads the field only when tapped, after onCreate has set it.
		mAccountManager = getManager(AccountManager.class);
		makeProfile(mAccountManager.getProfile());
	}
}
