/*
 * Shows a paged pull-to-refresh list of CollectionEntity items fetched with
 * GoodsManager.getCollectedGoodsList, and opens GoodsDetailActivity for a tapped item. onCreate
 * binds the list view, connects FullAdapter to the shared mCollectionList, and requests the first
 * COUNT_PER_PAGE items starting from "0". Pull-down repeats that request through mRefreshCallback,
 * which replaces the list. Pull-up asks for the items after the last shown id through
 * mLoadmoreCallback, which appends them. FullAdapter reads mCollectionList directly, so each
 * callback calls notifyDataSetChanged after changing it, and each ends the refresh indicator on
 * both success and error.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.CollectionEntity;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseNetActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that; the inner ListView is
     * reached through getRefreshableView.
     */
    PullRefreshListview mListView;

    /**
     * Backing data shared by the adapter, the click handler and both callbacks; it must exist
     * before the adapter is attached.
     */
    List<CollectionEntity> mCollectionList;

    GoodsManager mGoodsManager;

    /**
     * Page size sent with every request: the first load, pull-down and pull-up.
     */
    public static final int COUNT_PER_PAGE = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which fails if collection_list_view is
        // not in it.
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);

        setTitle("我的关注");
        addBackFinish();

        // Created before the adapter is attached, because getCount reads its size as soon as the
        // list lays itself out.
        mCollectionList = new ArrayList<>();

        mAdapter = new FullAdapter(this);
        mListView.setAdapter(mAdapter);

        // Shows the refresh indicator for the initial request made at the end of onCreate;
        // mRefreshCallback ends it on success or error.
        mListView.setRefreshing();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Click positions count the inner ListView's header views, so with one header a tap at
            // position 1 reads list index 0.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //这里减去了头部
                CollectionEntity collection = mCollectionList.get(
                        position - mListView.getRefreshableView().getHeaderViewsCount());

                // A false zy sends selectId "1" and a true zy sends "0"; both branches pass the
                // entity's id to the same detail screen.
                if (!collection.zy) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("id", collection.id);
                    intent.putExtra("selectId", "1");
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("id", collection.id);
                    intent.putExtra("selectId", "0");
                    startActivity(intent);
                }


            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Restarts from "0" and goes to mRefreshCallback, so the shown items are replaced
            // rather than extended.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                /**
                 * 开始刷新状态
                 */
                mGoodsManager.getCollectedGoodsList("0", COUNT_PER_PAGE, mRefreshCallback);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                /**
                 * 开始加载更多
                 */
                String lastID = mCollectionList.isEmpty() ? "0"
                        : mCollectionList.get(mCollectionList.size() - 1).id;
                // Load-more passes the id of the last item shown as its starting point ("0", the
                // top, when none is shown), and its callback appends the results.
                mGoodsManager.getCollectedGoodsList(lastID, COUNT_PER_PAGE, mLoadmoreCallback);
            }
        });

        // Assigned after the refresh listeners are set up; they read this field only when a pull
        // happens, so it must be set before any pull and before the request just below.
        mGoodsManager = getManager(GoodsManager.class);
        mGoodsManager.getCollectedGoodsList("0", COUNT_PER_PAGE, mRefreshCallback);
    }

    /**
     * Created in onCreate; both callbacks call notifyDataSetChanged on it after they change
     * mCollectionList.
     */
    FullAdapter mAdapter;

    /**
     * FULL ADAPTER
     */
    class FullAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * The adapter reads the outer activity's mCollectionList on every call and keeps no copy,
         * so it always reflects the list's current contents.
         */
        final MyCollectionActivity activity;

        public FullAdapter(MyCollectionActivity activity) {
            super();
            this.activity = activity;
            this.mInflater = LayoutInflater.from(activity.mContext);
        }

        @Override
        public int getCount() {
            return activity.mCollectionList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.mCollectionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they shift whenever pull-down replaces the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a new row is inflated and its child views are looked up once,
            // then cached in the view's tag so that recycled rows skip findViewById.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder(this);
                convertView = mInflater.inflate(R.layout.item_goods, null);
                holder.pic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
                holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);

                holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
                holder.address = (TextView) convertView.findViewById(R.id.tv_goods_address);
                holder.score = (RatingBar) convertView.findViewById(R.id.rb_goods_score);
                holder.fw[0] = (TextView) convertView.findViewById(R.id.tv_fw1);
                holder.fw[1] = (TextView) convertView.findViewById(R.id.tv_fw2);
                holder.fw[2] = (TextView) convertView.findViewById(R.id.tv_fw3);
                holder.fw[3] = (TextView) convertView.findViewById(R.id.tv_fw4);
                holder.divider = convertView.findViewById(R.id.v_divider);
                // Each ll_hd block holds its own tv_hd and tv_hd_icon, so the lookups search
                // inside that block's root; a search over the whole row would return the first
                // block's children every time.
                holder.hd_root[0] = convertView.findViewById(R.id.ll_hd1);
                holder.hd[0] = (TextView) holder.hd_root[0].findViewById(R.id.tv_hd);
                holder.hd_icon[0] = (TextView) holder.hd_root[0].findViewById(R.id.tv_hd_icon);

                holder.hd_root[1] = convertView.findViewById(R.id.ll_hd2);
                holder.hd[1] = (TextView) holder.hd_root[1].findViewById(R.id.tv_hd);
                holder.hd_icon[1] = (TextView) holder.hd_root[1].findViewById(R.id.tv_hd_icon);

                holder.hd_root[2] = convertView.findViewById(R.id.ll_hd3);
                holder.hd[2] = (TextView) holder.hd_root[2].findViewById(R.id.tv_hd);
                holder.hd_icon[2] = (TextView) holder.hd_root[2].findViewById(R.id.tv_hd_icon);

                holder.hd_root[3] = convertView.findViewById(R.id.ll_hd4);
                holder.hd[3] = (TextView) holder.hd_root[3].findViewById(R.id.tv_hd);
                holder.hd_icon[3] = (TextView) holder.hd_root[3].findViewById(R.id.tv_hd_icon);

                holder.hd_root[4] = convertView.findViewById(R.id.ll_hd5);
                holder.hd[4] = (TextView) holder.hd_root[4].findViewById(R.id.tv_hd);
                holder.hd_icon[4] = (TextView) holder.hd_root[4].findViewById(R.id.tv_hd_icon);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Per row, only the picture, name, price and address are filled in.
            CollectionEntity goods = (CollectionEntity) getItem(position);
            ZImageLoader.showImageWithPlaceholder(holder.pic, goods.tp, R.drawable.img_refuel_placeholder);
            holder.name.setText(goods.mc);
            // A null jg or sh becomes an empty string. For example, jg "12.5" shows "￥12.5", and a
            // null jg shows "￥" alone.
            holder.price.setText("￥" + (goods.jg==null?"":goods.jg));
            holder.address.setText("提油地: " + (goods.sh==null?"":goods.sh));
            return convertView;
        }

        /**
         * 列表数据项
         */
        class Holder {
            final FullAdapter adapter;
            public ImageView pic;
            public TextView name;
            public TextView price;
            public TextView address;
            public ImageView sign;
            public RatingBar score;
            TextView[] fw;
            View[] hd_root;
            TextView[] hd;
            TextView[] hd_icon;
            View divider;

            Holder(FullAdapter ad) {
                this.adapter = ad;
                // Array sizes match getView's lookups: four fw labels (tv_fw1 to tv_fw4) and five
                // hd blocks (ll_hd1 to ll_hd5). Adding more ids there would overrun these arrays.
                fw = new TextView[4];
                hd_root = new View[5];
                hd = new TextView[5];
                hd_icon = new TextView[5];
            }
        }
    }

    /**
     * Used for the first load and for pull-down. On success the whole list is replaced by
     * result.items; on error only the indicator stops, and the items already shown stay.
     */
    Callback<ListEntity<CollectionEntity>> mRefreshCallback = new Callback<ListEntity<CollectionEntity>>() {
        @Override
        protected void onError(Object e) {
            mListView.onRefreshComplete();
        }

        @Override
        protected void onSucceed(ListEntity<CollectionEntity> result) {
            mListView.onRefreshComplete();

            mCollectionList.clear();
            mCollectionList.addAll(result.items);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Used for pull-up. It appends result.items after the current items, so a page that repeats
     * items already shown makes them appear twice.
     */
    Callback<ListEntity<CollectionEntity>> mLoadmoreCallback = new Callback<ListEntity<CollectionEntity>>() {
        @Override
        protected void onError(Object e) {
            mListView.onRefreshComplete();
        }

        @Override
        protected void onSucceed(ListEntity<CollectionEntity> result) {
            mListView.onRefreshComplete();

            mCollectionList.addAll(result.items);
            mAdapter.notifyDataSetChanged();
        }
    };


}
