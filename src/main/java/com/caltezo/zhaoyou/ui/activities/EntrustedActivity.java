/*
 * Lets the user send a purchase request for one goods item. onCreate reads the goods from the
 * intent's "goods" extra and prefills the text field with its details. The bound submit button
 * calls submit, which checks the text and passes it with the goods id to
 * GoodsManager.submitEntrust. On success, the returned record's id and the goods' shid open
 * EntrustedDetailActivity.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.EntrustedShop;
import com.caltezo.zhaoyou.entity.OilGoodsDetailEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;

public class EntrustedActivity extends BaseNetActivity{

    String id;
    EntrustedShop mEntrust;

    Button submitBtn;

    EditText contentEt;

    private String shopId;
    private GoodsManager mGoodsManager;
    private String content;

    OilGoodsDetailEntity mOilGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted);
        ButterKnife.bind(this);
        addBackFinish();
        setTitle("委托采购");

        // The "goods" extra is required: if it is missing, mOilGoods is null and the prefill below
        // throws.
        mOilGoods = (OilGoodsDetailEntity) getIntent().getSerializableExtra("goods");
        // Prefills the request text by joining shmc, bt and dd of the goods from the "goods"
        // extra, with no separator between them. A null field adds nothing.
        contentEt.setText((mOilGoods.shmc == null ? "" : mOilGoods.shmc) + (mOilGoods.bt == null ? "" : mOilGoods.bt)
                + (mOilGoods.dd == null ? "" : mOilGoods.dd));

        mGoodsManager = getManager(GoodsManager.class);
    }

    void submit(){

        content = contentEt.getEditableText().toString();

        // Only a zero-length text is rejected; text made only of spaces is still sent.
        if(content.equals("")){
            toast("请输入您要委托采购内容");
        }else{
            submitContent();
        }
    }

    private void submitContent() {

        // The loading dialog shown here is dismissed in both callbacks, so it closes whether the
        // request fails or succeeds.
        mLoadingDialog.show();
        mGoodsManager.submitEntrust(mOilGoods.id, content, new Callback<EntrustedShop>() {
            @Override
            protected void onError(Object error) {
                mLoadingDialog.dismiss();
            }

            @Override
            protected void onSucceed(EntrustedShop data) {
                mLoadingDialog.dismiss();
                mEntrust = data;
                id = mEntrust.id;
                // EntrustedDetailActivity loads its record by the "id" extra, which is the id
                // returned by the server, not the goods id.
                startActivity(new Intent().putExtra("id",id).putExtra("name",mOilGoods.shid).setClass(EntrustedActivity.this, EntrustedDetailActivity.class));
            }
        });
    }
}
