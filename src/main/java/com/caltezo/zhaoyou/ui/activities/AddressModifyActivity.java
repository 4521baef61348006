/*
 * Edit screen for one receiving address. The entity passed in the intent fills three text fields,
 * and the title bar's save button validates them and sends them, with the entity id, through
 * AccountManager. The shared loading dialog covers the request, and on success the screen returns
 * RESULT_OK to its caller and closes.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;

public class AddressModifyActivity extends BaseNetActivity {
    @Bind({R.id.et_mobile})
    TextView mMobileEt;
    @Bind({R.id.et_receive_address})
    TextView mAddressEt;
    @Bind({R.id.et_receive_name})
    TextView mNameEt;
    /**
     * Id of the address being edited, copied from the intent extra; stays null when no usable
     * extra arrives.
     */
    private String mId;
    private AccountManager mAccountManager;

    private void makeAddress(String name, String address, String mobile) {
        mNameEt.setText(name);
        mAddressEt.setText(address);
        mMobileEt.setText(mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bind and the title bar calls: the base class builds the title bar and
        // content container here, and without them addBackFinish and addRightBtn add nothing.
        setContentView(R.layout.activity_address_modify);
        ButterKnife.bind(this);
        setTitle("地址修改");
        addBackFinish();
        addRightBtn("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mAccountManager = getManager(AccountManager.class);
        Intent intent = getIntent();
        try {
            // A missing extra yields null, so reading its id throws; the catch then leaves all
            // three fields empty and mId null.
            RecAddressEntity address = (RecAddressEntity) intent.getSerializableExtra("address");
            mId = address.id;
            makeAddress(address.xm, address.dz, address.dh);
        } catch (Exception e) {
        }
    }

    final void submit() {
        String name = mNameEt.getText().toString();
        String address = mAddressEt.getText().toString();
        String mobile = mMobileEt.getText().toString();
        // Checks run name, address, mobile in that order, so only the first empty field is
        // reported.
        if (TextUtils.isEmpty(name)) {
            toast("姓名不能为空");
        } else if (TextUtils.isEmpty(address)) {
            toast("地址不能为空");
        } else if (TextUtils.isEmpty(mobile)) {
            toast("电话不能为空");
        } else {
            mLoadingDialog.show();
            mAccountManager.addRecAddress(mId, name, mobile, address, new Callback<Void>() {
                @Override
                protected void onSucceed(Void aVoid) {
                    toast("添加成功");
                    mLoadingDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onError(Object data) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
