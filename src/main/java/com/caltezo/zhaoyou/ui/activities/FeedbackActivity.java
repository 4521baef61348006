/*
 * Sends user feedback. onCreate binds the text field and adds a right-side button. Its click reads
 * the text, rejects it if empty, and otherwise sends it with AccountManager.feedback behind a
 * loading dialog. On success it shows a toast, calls Utils.hideInput and closes the screen.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.utils.Utils;

public class FeedbackActivity extends BaseNetActivity {

    EditText mFeedbackEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle("意见反馈");
        addBackFinish();
        addRightBtn("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mFeedbackEt.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces is sent.
                if (TextUtils.isEmpty(content)) {
                    toast("说点什么吧");
                } else {
                    mLoadingDialog.show();
                    mAccountManager.feedback(content, new Callback<Void>() {
                        @Override
                        protected void onError(Object error) {
                            // On error only the dialog closes; the text and screen stay, so the
                            // user can press send again.
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        protected void onSucceed(Void data) {
                            mLoadingDialog.dismiss();
                            toast("提交成功，感谢您的支持");
                            Utils.hideInput(mContext);
                            finish();
                        }
                    });
                }
            }
        });
        // mAccountManager is assigned after the listener is created. The listener reads it only on
        // click, after onCreate has finished.
        mAccountManager = getManager(AccountManager.class);
    }

    AccountManager mAccountManager;
}
