/*
 * Shows one merchant's goods in a pull-to-refresh list topped by a single-image ad header. The
 * merchant id comes from the intent's "shId" extra and drives both the ad request and the paged
 * goods requests to GoodsManager. The first load and pull-down fetch from offset 0 and replace the
 * list through mRefreshCallBack; pull-up fetches from the current item count and appends through
 * mLoadmoreCallback. mFindList is the adapter's only data, so each callback changes it and then
 * calls notifyDataSetChanged. Tapping a row opens the goods detail screen for that item.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.CTADEntity;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OilGoodsDetailEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.DisplayUtils;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;
import com.caltezo.zhaoyou.ui.views.SliderAdView;

import java.util.ArrayList;
import java.util.List;

public class CommercialTenantActivity extends BaseNetActivity {


    private SliderAdView mAdView;
    @Bind(R.id.plv_commerial_tenant)
    PullRefreshListview plv_commerial_tenant;
    FindAdapter mFindAdapter;
    List<OilGoodsDetailEntity> mFindList;
    GoodsManager mGoodsManager;
    /**
     * Merchant id from the "shId" extra, sent with the ad request and every list request; null if
     * the extra is absent.
     */
    String shid;
    /**
     * Page size, sent as a string, e.g. "10".
     */
    public static final int COUNT_PER_PAGE = 10;

    /**
     * Replaces the whole list with the returned page and ends the refresh animation; used both for
     * the first load and for pull-down.
     */
    Callback<ListEntity<OilGoodsDetailEntity>> mRefreshCallBack = new Callback<ListEntity<OilGoodsDetailEntity>>() {
        @Override
        protected void onSucceed(ListEntity<OilGoodsDetailEntity> oilGoodsDetailEntityListEntity) {
            plv_commerial_tenant.onRefreshComplete();
            mFindList.clear();
            mFindList.addAll(oilGoodsDetailEntityListEntity.items);
            mFindAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onError(Object o) {
            if (plv_commerial_tenant != null) {
                plv_commerial_tenant.onRefreshComplete();
            }
        }
    };

    /**
     * Appends the returned page after the existing items, so the offset for the next pull-up grows
     * by that page's size.
     */
    Callback<ListEntity<OilGoodsDetailEntity>> mLoadmoreCallback = new Callback<ListEntity<OilGoodsDetailEntity>>() {
        @Override
        protected void onSucceed(ListEntity<OilGoodsDetailEntity> oilGoodsDetailEntityListEntity) {
            plv_commerial_tenant.onRefreshComplete();
            mFindList.addAll(oilGoodsDetailEntityListEntity.items);
            mFindAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onError(Object data) {
            plv_commerial_tenant.onRefreshComplete();
        }
    };
    /**
     * Width-to-height ratio of the ad banner, 2.56: a 1080 px wide screen gives a banner 1080 /
     * 2.56 = 421 px high after the int cast.
     */
    private static final double RATE = 640.0 / 250.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_tenant);
        setTitle(getIntent().getStringExtra("title"));
        // Binding runs after setContentView because the base class only then inflates the layout
        // into its container.
        ButterKnife.bind(this);
        addBackFinish();
        mFindList = new ArrayList<>();
        mFindAdapter = new FindAdapter(this);
        shid = getIntent().getStringExtra("shId");

        // A 1 dp divider in the divider colour goes between rows.
        plv_commerial_tenant.getRefreshableView().setDivider(new ColorDrawable(getResources
                ().getColor(R.color.divider_color)));
        plv_commerial_tenant.getRefreshableView().setDividerHeight(DisplayUtils.dpToPx(this,
                1));
        mAdView = new SliderAdView(this);
        LinearLayout main = new LinearLayout(this);
        main.addView(mAdView);
        // The ad view sits inside a LinearLayout, which is why makeAdview can give it LinearLayout
        // params; the header is added as not selectable. It is added before setAdapter, which
        // older ListView versions require.
        plv_commerial_tenant.getRefreshableView().addHeaderView(main, null, false);

        mGoodsManager = getManager(GoodsManager.class);
        // An ad failure is ignored, leaving the header as created.
        mGoodsManager.getCommercialTenantAd(shid, new Callback<CTADEntity>() {
            @Override
            protected void onSucceed(CTADEntity ctadEntity) {
                makeAdview(ctadEntity);
            }

            @Override
            protected void onError(Object data) {

            }
        });

        plv_commerial_tenant.setAdapter(mFindAdapter);
        plv_commerial_tenant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the rows above the items, including the ad header, so 2 is
                // subtracted: position 2 maps to mFindList index 0.
                Object object = mFindAdapter.getItem(position - 2);
                Intent intent = new Intent(CommercialTenantActivity.this, GoodsDetailActivity
                        .class);
                intent.putExtra("id", ((OilGoodsDetailEntity) object).id);
                intent.putExtra("selectId", "1");
                startActivity(intent);
            }
        });
        plv_commerial_tenant.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mGoodsManager.getFirstCommercialList(shid, "0", "" + COUNT_PER_PAGE, mRefreshCallBack);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next start is the number of items loaded. For example, with 10 items loaded it
                // requests from "10".
                String start = "" + mFindList.size();
                mGoodsManager.getFirstCommercialList(shid, start, "" + COUNT_PER_PAGE,
                        mLoadmoreCallback);
            }
        });

        // Initial load, with the same request and callback as pull-down.
        mGoodsManager.getFirstCommercialList(shid, "0", "" + COUNT_PER_PAGE, mRefreshCallBack);
    }


    /**
     * Sizes the banner to screen width divided by RATE and shows one image with its dots hidden.
     * The merchant logo loads into it, with home_ad as the placeholder.
     */
    final void makeAdview(final CTADEntity entity) {
        int height = (int) (getResources().getDisplayMetrics().widthPixels / RATE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, height);
        mAdView.setLayoutParams(layoutParams);
        mAdView.init(1);
        mAdView.setDotVisible(false);
        ImageView[] views = mAdView.getImages();
        ImageView imageView = views[0];
        ZImageLoader.showImageWithPlaceholder(imageView, entity.shlogo, R.drawable.home_ad);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when the entity has no id; otherwise the logo URL opens in
                // WebActivity.
                if (!TextUtils.isEmpty(entity.id)) {
                    String url = entity.shlogo;
                    WebActivity.toWebActivity(CommercialTenantActivity.this,"广告",url);
                }
            }
        });
    }

    /**
     * Row adapter over mFindList; item ids are simply positions.
     */
    class FindAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public FindAdapter(CommercialTenantActivity activity) {
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return mFindList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFindList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Rows are recycled: a new row inflates item_goods and caches its views in a Holder
            // tag, and a reused row reads the Holder back instead of looking the views up again.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_goods, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.num = (TextView) convertView.findViewById(R.id.tv_num);
                holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            OilGoodsDetailEntity oilGoodsDetailEntity = (OilGoodsDetailEntity) getItem(position);
            // Null fields show as empty text; the price keeps its ￥ prefix and the stock its label
            // even when the value is null.
            holder.name.setText(oilGoodsDetailEntity.bt == null ? "" : oilGoodsDetailEntity.bt);
            holder.price.setText("￥" + (oilGoodsDetailEntity.jg == null ? "" : oilGoodsDetailEntity.jg));
            holder.time.setText(oilGoodsDetailEntity.gxsj == null ? "" : oilGoodsDetailEntity.gxsj);
            holder.num.setText("库存：" + (oilGoodsDetailEntity.kc == null ? "" : oilGoodsDetailEntity
                    .kc));
            ZImageLoader.showImageWithPlaceholder(holder.img, oilGoodsDetailEntity.tb, R.drawable
                    .iv_default);
            return convertView;
        }

        class Holder {
            public TextView num;
            public TextView time;
            public ImageView img;
            public TextView price;
            public TextView name;

        }

    }
}
