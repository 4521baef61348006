/*
 * Shows a paged pull-to-refresh list of MyEntrustEntity items from GoodsManager.getMyEntrust, and
 * opens EntrustedDetailActivity for a tapped item. onCreate binds the view, creates mList and
 * EntrustAdapter, and requests the first COUNT_PER_PAGE items from offset "0". Pull-down repeats
 * that request through mRefreshCallBack, which replaces mList. Pull-up passes the current item
 * count as the offset through mLoadmoreCallback, which appends. EntrustAdapter reads mList
 * directly, so each callback calls notifyDataSetChanged after changing it.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.MyEntrustEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

import java.util.ArrayList;

public class MyEntrustActivity extends BaseNetActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate; null before that.
     */
    PullRefreshListview plv_my_entrust;

    ArrayList<MyEntrustEntity> mList;

    GoodsManager mGoodsManager;

    EntrustAdapter adapter;

    /**
     * Page size, passed to getMyEntrust as a string such as "10".
     */
    public final static int COUNT_PER_PAGE = 10;

    Callback<ListEntity<MyEntrustEntity>> mRefreshCallBack = new Callback<ListEntity<MyEntrustEntity>>() {

        @Override
        protected void onError(Object e) {
            // Stops the indicator only if the view is bound; the stored list is left unchanged on
            // error.
            if (plv_my_entrust != null) {
                plv_my_entrust.onRefreshComplete();
            }
        }

        @Override
        protected void onSucceed(ListEntity<MyEntrustEntity> result) {
            plv_my_entrust.onRefreshComplete();
            // The whole list is replaced, so a pull-down never keeps items from earlier pages.
            mList.clear();
            mList.addAll(result.items);
            adapter.notifyDataSetChanged();
        }
    };

    Callback<ListEntity<MyEntrustEntity>> mLoadmoreCallback = new Callback<ListEntity<MyEntrustEntity>>() {
        @Override
        protected void onError(Object e) {
            plv_my_entrust.onRefreshComplete();
        }

        @Override
        protected void onSucceed(ListEntity<MyEntrustEntity> result) {
            plv_my_entrust.onRefreshComplete();

            // The appended items raise mList.size(), which becomes the next pull-up's offset.
            mList.addAll(result.items);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before ButterKnife.bind, which looks up plv_my_entrust in this
        // layout.
        setContentView(R.layout.activity_my_entrust);
        setTitle("我的委托");
        ButterKnife.bind(this);
        addBackFinish();


        mList = new ArrayList<>();

        adapter = new EntrustAdapter(this);

        mGoodsManager = getManager(GoodsManager.class);

        plv_my_entrust.setAdapter(adapter);
        // Dividers use the theme_divider color, and setHeaderDividersEnabled(false) stops a
        // divider from being drawn after the inner ListView's header views.
        plv_my_entrust.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.theme_divider)));
        plv_my_entrust.getRefreshableView().setHeaderDividersEnabled(false);
        plv_my_entrust.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one header from the click position, so position 1 maps to mList index
                // 0; this requires the inner ListView to have exactly one header view.
                MyEntrustEntity item = (MyEntrustEntity) adapter.getItem(position - 1);
                Intent intent = new Intent(MyEntrustActivity.this,EntrustedDetailActivity.class);
                intent.putExtra("id",item.id);
                intent.putExtra("name",item.yhxq);
                startActivity(intent);
            }
        });
        plv_my_entrust.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mGoodsManager.getMyEntrust("0", COUNT_PER_PAGE + "", mRefreshCallBack);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Offset-based paging: the number of items already shown is the start, so 20 shown
                // items give "20" and the next page begins after them.
                String start = mList.size() + "";
                mGoodsManager.getMyEntrust(start, COUNT_PER_PAGE + "", mLoadmoreCallback);
            }
        });

        // The initial load goes through mRefreshCallBack, like pull-down, and fills the empty
        // mList.
        mGoodsManager.getMyEntrust("0", COUNT_PER_PAGE + "", mRefreshCallBack);

    }

    /**
     * Reads the outer activity's mList on every call and keeps no copy of its own.
     */
    class EntrustAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        final MyEntrustActivity activity;

        public EntrustAdapter(MyEntrustActivity myEntrustActivity) {
            super();
            this.activity = myEntrustActivity;
            this.mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return activity.mList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: the four TextViews are looked up once when a row is inflated,
            // then reused through the view's tag.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder(this);
                convertView = mInflater.inflate(R.layout.item_my_entrust, null);
                holder.id = (TextView) convertView.findViewById(R.id.tv_id);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.state = (TextView) convertView.findViewById(R.id.tv_state);
                // The view found by tv_price is the one held as name, and it shows yhxq.
                holder.name = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }


            MyEntrustEntity entity = (MyEntrustEntity) getItem(position);
            // Each null field is shown as empty text.
            holder.name.setText((entity.yhxq == null ? "" : entity.yhxq));
            holder.state.setText(entity.zt == null ? "" : entity.zt);
            holder.time.setText(entity.tjsj == null ? "" : entity.tjsj);
            holder.id.setText((entity.bh == null ? "" : entity.bh));
            return convertView;
        }

        class Holder {
            final EntrustAdapter adapter;
            public TextView name;
            public TextView state;
            public TextView time;
            public TextView id;

            Holder(EntrustAdapter ad) {
                this.adapter = ad;
            }
        }
    }
}
