/*
 * Shows one purchase request, looked up by the "id" extra. onCreate asks
 * GoodsManager.getCommercialDetail for the record. The success callback fills the header texts,
 * then uses the status code ztbs to choose which sections are visible. data.ppsp fills the first
 * shop row and data.cjsp the second; their ids are kept in pid and zid so onPipei and onZuizhong
 * can open GoodsDetailActivity for them. phone dials whatever number tv_entrusted_phone shows.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.EntrusetDetailEntity;
import com.caltezo.zhaoyou.entity.PPEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.utils.Utils;

public class EntrustedDetailActivity extends BaseActivity{

    TextView tv_entrusted_time;

    TextView tv_entrusted_kefu_name;

    TextView tv_entrusted_phone;

    TextView tv_entrusted_state;

    TextView tv_entrusted_name;

    TextView tv_entrusted_id;

    TextView tv_entrusted_shop_name;

    TextView tv_entrusted_shop_price;

    TextView tv_entrusted_shop_time;

    TextView tv_entrusted_shop_place;

    TextView tv_entrusted_shop2_name;

    TextView tv_entrusted_shop2_price;

    TextView tv_entrusted_shop2_time;

    TextView tv_entrusted_shop2_place;

    View layout_entrusted_user;

    View layout_shop_zuizhong;

    View layout_shop_pipei;

    ImageView iv_shop_1;

    ImageView iv_shop_2;

    /**
     * ztbs is compared against these four codes. A code that matches none of them leaves every
     * section at its layout default visibility.
     */
    private final String STATE_TJ = "TJ";
    private final String STATE_QR = "QR";
    private final String STATE_WC = "WC";
    private final String STATE_GB = "GB";

    private String id;
    private GoodsManager mGoodsManager;
    /**
     * pid and zid are set only in the success callback, and only when ppsp or cjsp is non-null;
     * otherwise onPipei and onZuizhong put a null "id" extra.
     */
    String pid, zid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrusted_detail);
        ButterKnife.bind(this);
        addBackFinish();
        setTitle("委托详情");

        id = getIntent().getStringExtra("id");

        mGoodsManager = getManager(GoodsManager.class);

        // onError is empty, so after a failed request the screen keeps its layout defaults and the
        // phone text stays empty.
        mGoodsManager.getCommercialDetail(id, new Callback<EntrusetDetailEntity>() {
            @Override
            protected void onError(Object error) {
            }

            @Override
            protected void onSucceed(EntrusetDetailEntity data) {

                String state = data.ztbs;

                tv_entrusted_state.setText(data.zt == null ? "" : data.zt);
                tv_entrusted_time.setText(data.tjsj == null ? "" : data.tjsj);
                tv_entrusted_name.setText(data.yhxq == null ? "" : data.yhxq);
                tv_entrusted_id.setText(data.bh == null ? "" : data.bh);

                PPEntity shop = data.ppsp;
                PPEntity shop2 = data.cjsp;
                // TJ shows only the first shop row and hides layout_entrusted_user and the second
                // row, so the contact texts are not filled.
                if(STATE_TJ.equals(state)){
                    layout_entrusted_user.setVisibility(View.GONE);
                    layout_shop_pipei.setVisibility(View.VISIBLE);
                    layout_shop_zuizhong.setVisibility(View.GONE);

                    // If ppsp is null, the row made visible just above is hidden again, so the row
                    // shows only when there is goods to fill it.
                    if(shop != null){

                        pid = shop.id;

                        tv_entrusted_shop_name.setText(shop.bt == null ? "" : shop.bt);
                        // The ￥ prefix is added even when jg is null, so a missing price shows the
                        // bare sign; jg "12.5" shows as ￥12.5.
                        tv_entrusted_shop_price.setText("￥" + (shop.jg == null ? "" : shop.jg));
                        tv_entrusted_shop_time.setText("");
                        tv_entrusted_shop_place.setText(shop.shmc == null ? "" : shop.shmc);

                        // A null image path is passed on as an empty string rather than null.
                        ZImageLoader.showImage(iv_shop_1, shop.tp == null ? "" : shop.tp);
                    } else {
                        layout_shop_pipei.setVisibility(View.GONE);
                    }
                }else if(STATE_QR.equals(state)){
                    layout_entrusted_user.setVisibility(View.VISIBLE);
                    layout_shop_pipei.setVisibility(View.VISIBLE);
                    layout_shop_zuizhong.setVisibility(View.GONE);

                    tv_entrusted_kefu_name.setText(data.kfxm == null ? "" : data.kfxm);
                    tv_entrusted_phone.setText(data.kfdh == null ? "" : data.kfdh);

                    if(shop != null){

                        pid = shop.id;

                        tv_entrusted_shop_name.setText(shop.bt == null ? "" : shop.bt);
                        tv_entrusted_shop_price.setText("￥" + (shop.jg == null ? "" : shop.jg));
                        tv_entrusted_shop_time.setText("");
                        tv_entrusted_shop_place.setText(shop.shmc == null ? "" : shop.shmc);

                        ZImageLoader.showImage(iv_shop_1, shop.tp == null ? "" : shop.tp);
                    } else {
                        layout_shop_pipei.setVisibility(View.GONE);
                    }
                }else if(STATE_WC.equals(state)){
                    layout_entrusted_user.setVisibility(View.VISIBLE);
                    layout_shop_pipei.setVisibility(View.VISIBLE);
                    layout_shop_zuizhong.setVisibility(View.VISIBLE);

                    tv_entrusted_kefu_name.setText(data.kfxm == null ? "" : data.kfxm);
                    tv_entrusted_phone.setText(data.kfdh == null ? "" : data.kfdh);

                    if(shop != null){

                        pid = shop.id;

                        tv_entrusted_shop_name.setText(shop.bt == null ? "" : shop.bt);
                        tv_entrusted_shop_price.setText("￥" + (shop.jg == null ? "" : shop.jg));
                        tv_entrusted_shop_time.setText("");
                        tv_entrusted_shop_place.setText(shop.shmc == null ? "" : shop.shmc);

                        ZImageLoader.showImage(iv_shop_1, shop.tp == null ? "" : shop.tp);
                    } else {
                        layout_shop_pipei.setVisibility(View.GONE);
                    }
                    if(shop2 != null){

                        zid = shop2.id;

                        tv_entrusted_shop2_name.setText(shop2.bt == null ? "" : shop2.bt);
                        tv_entrusted_shop2_price.setText("￥" + (shop2.jg == null ? "" : shop2.jg));
                        tv_entrusted_shop2_time.setText("");
                        tv_entrusted_shop2_place.setText(shop2.shmc == null ? "" : shop2.shmc);

                        ZImageLoader.showImage(iv_shop_2, shop2.tp == null ? "" : shop2.tp);
                    } else {
                        layout_shop_zuizhong.setVisibility(View.GONE);
                    }
                }else if(STATE_GB.equals(state)){
                    layout_entrusted_user.setVisibility(View.GONE);
                    layout_shop_pipei.setVisibility(View.GONE);
                    layout_shop_zuizhong.setVisibility(View.GONE);
                }

            }
        });
    }

    void phone(){

        // An empty text means no number was loaded, either because the request failed or because
        // of TJ or GB, so nothing is dialed.
        if(!tv_entrusted_phone.getText().toString().equals(""))
            Utils.callPhoneService(this, tv_entrusted_phone.getText().toString());
    }

    void onPipei(){

        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("id", pid);
        // selectId is always "0" for both rows; only the id extra differs between onPipei and
        // onZuizhong.
        intent.putExtra("selectId", "0");
        startActivity(intent);
    }

    void onZuizhong(){

        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("id", zid);
        intent.putExtra("selectId", "0");
        startActivity(intent);
    }
}
