/*
 * Shows one order with two tabs: a timeline of status nodes and a detail pane covering goods,
 * receiving and invoice data. onCreate binds the views, selects the status tab, and loads the
 * order when the launching intent has an "id" extra. A push-notification click seen in onResume
 * can put a new id into the intent and reload. init fetches the detail through OrderManager,
 * stores it in mOrder, fills the detail rows and copies the nodes into mNodeList. The inner
 * ListAdapter reads mNodeList to draw each node with a Base64 icon, connector lines and an
 * optional link.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.OrderDetailEntity;
import com.caltezo.zhaoyou.entity.OrderNodeEntity;
import com.caltezo.zhaoyou.manager.OrderManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderActivity extends BaseNetActivity {

    ImageView iv_item_list_order_pic;

    TextView mTabStatusTv;
    View mTabStatusSign;
    TextView mTabDetailTv;
    View mTabDetailSign;

    View mStatusLayout;
    ListView mStatusLv;

    View mDetailLayout;
    Button mMoreBtn;
    TextView mGoodsNameTv;
    TextView mGoodsAmountTv;
    TextView mGoodsTotalPriceTv;
    TextView mRecPsfsTv;
    TextView mRecShsjTv;
    TextView mRecCphmTv;
    TextView mRecXmTv;
    TextView mRecDhTv;
    TextView mRecDzTv;
    TextView mTaxFpxxTv;
    TextView mTaxGsmcTv;
    TextView mTaxCodeTv;
    TextView mTaxZcdzTv;
    TextView mTaxZcdhTv;
    TextView mTaxKhyhTv;
    TextView mTaxKhzhTv;

    /**
     * Filled by the view binder from resources and used as the selected and unselected tab text
     * colors.
     */
    int COLOR_TXT_COMMON;
    int COLOR_APP_COLOR;

    /**
     * Stays null until the first successful detail request. The make* methods and oncemoreClick
     * read it.
     */
    OrderDetailEntity mOrder;
    /**
     * Owned by the activity and read live by ListAdapter, so its contents must change only
     * alongside a notifyDataSetChanged call.
     */
    List<OrderNodeEntity> mNodeList;

    private OrderManager mOrderManager;
    ListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must follow setContentView so the ids resolve, and must precede
        // onTabStatusClick, which touches bound fields and colors.
        ButterKnife.bind(this);

        setTitle("订单详情");
        addBackFinish();

        // Created before init so the adapter always has a list to count, even while no request has
        // completed.
        mNodeList = new ArrayList<>();

        // Sets the initial tab state. The detail pane and the "more" button start hidden.
        onTabStatusClick();
        // Without an id extra no request is made, and the screen stays empty until a push click
        // supplies one in onResume.
        if (getIntent().getStringExtra("id") != null)
            init();

        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        mFinishReceiver = new FinishReceiver();
        mFinishReceiver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFinishReceiver.unregister();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, including the id read in init,
        // see the newest extras.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        // A non-null result means the activity was opened from a push click. The custom content is
        // JSON whose "message" value is used as the order id. For example, {"message":"123"}
        // stores id "123" and reloads that order. A parse failure or missing key throws, and the
        // catch drops it silently without reloading.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String custom = click.getCustomContent();
            if (custom != null && custom.length() != 0) {
                try {
                    JSONObject objson = new JSONObject(custom);
                    String id = objson.getString("message");
                    getIntent().putExtra("id", id);
                    init();
                } catch (Exception e) {

                }
            }
        }
        super.onResume();
    }

    void onTabStatusClick() {
        // The two tab methods set opposite states: one pane visible with the other gone, one
        // underline shown with the other invisible, and the app color on the selected label only.
        mDetailLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.VISIBLE);
        mTabStatusSign.setVisibility(View.VISIBLE);
        mTabDetailSign.setVisibility(View.INVISIBLE);
        mTabDetailTv.setTextColor(COLOR_TXT_COMMON);
        mTabStatusTv.setTextColor(COLOR_APP_COLOR);
        // The "more" button is shown only on the detail tab.
        mMoreBtn.setVisibility(View.GONE);
    }

    void onTabDetailClick() {
        mMoreBtn.setVisibility(View.VISIBLE);
        mDetailLayout.setVisibility(View.VISIBLE);
        mStatusLayout.setVisibility(View.GONE);
        mTabStatusSign.setVisibility(View.INVISIBLE);
        mTabDetailSign.setVisibility(View.VISIBLE);
        mTabDetailTv.setTextColor(COLOR_APP_COLOR);
        mTabStatusTv.setTextColor(COLOR_TXT_COMMON);
    }

    /**
     * mOrder is set only after getOrderDetail succeeds; before that the button does nothing.
     */
    void oncemoreClick() {
        if (mOrder == null) return;
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        // The order's spid is what the goods screen receives as its "id" extra.
        intent.putExtra("id", mOrder.spid);
        startActivity(intent);
    }

    private void init() {
        final String id = getIntent().getStringExtra("id");
        // Each call builds a fresh adapter over the same mNodeList, so a reload starts from a
        // clean adapter.
        mAdapter = new ListAdapter(this);
        mStatusLv.setAdapter(mAdapter);
        // The dialog is shown before the request, and both callbacks dismiss it, so it closes on
        // success and on error alike.
        mLoadingDialog.show();
        mOrderManager = getManager(OrderManager.class);

        mOrderManager.getOrderDetail(id,
                new Callback<OrderDetailEntity>() {
                    @Override
                    protected void onError(Object extras) {
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    protected void onSucceed(OrderDetailEntity info) {
                        mLoadingDialog.dismiss();
                        // mOrder must be assigned before setOrderDetail, because the make* methods
                        // read mOrder fields directly, not only their parameters.
                        mOrder = info;
                        setOrderDetail();
                        // Clearing before addAll replaces the timeline instead of appending to it
                        // on a repeated load.
                        mNodeList.clear();
                        mNodeList.addAll(info.nodes);
                        mAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    final void setOrderDetail() {
        makeGoodsDetail(mOrder.sh, mOrder.mc, mOrder.sl, mOrder.dj, mOrder.zj);
        makeRecDetail("配送", "", mOrder.cphm, mOrder.shrxm, mOrder.shrdh, mOrder.shrdz, mOrder.dc);
        makeTaxDetail(mOrder.dc, mOrder.fp_gs, mOrder.fp_sh, mOrder.fp_dz, mOrder.fp_dh, mOrder.fp_yh, mOrder.fp_zh);
    }

    private void makeGoodsDetail(String code, String name, String amount, String unitPrice, String totalPrice) {
        // The picture comes straight from mOrder.sptp; the stub drawable shows until it loads or
        // when there is none.
        ZImageLoader.showImageWithPlaceholder(iv_item_list_order_pic, mOrder.sptp, R.drawable.ic_stub);
        mGoodsNameTv.setText(name == null ? "" : name);
        // A null value becomes an empty segment, so the fixed prefix and suffix always show. For
        // example, amount "20" gives "数量: 20吨".
        mGoodsAmountTv.setText("数量: " + (amount == null ? "" : amount) + "吨");
        mGoodsTotalPriceTv.setText("￥" + (totalPrice == null ? "" : totalPrice));
    }

    private void makeRecDetail(String md, String time, String cphm, String name, String dh, String dz, boolean dc) {
        mRecPsfsTv.setText("配送方式：" + md);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the time row.
        if (TextUtils.isEmpty(time)) {
            mRecShsjTv.setVisibility(View.GONE);
        } else {
            mRecShsjTv.setVisibility(View.VISIBLE);
            mRecShsjTv.setText("收货时间：" + (time == null ? "" : time));
        }

        // The branch follows mOrder.th, not the method's arguments. Only an exact match of this
        // literal shows the plate row alone; any other value, including null, shows the name,
        // phone and address rows instead.
        if ("自提".equals(mOrder.th)) {
            mRecCphmTv.setVisibility(View.VISIBLE);
            mRecCphmTv.setText("车牌号码：" + (cphm == null ? "" : cphm));
            mRecXmTv.setVisibility(View.GONE);
            mRecDhTv.setVisibility(View.GONE);
            mRecDzTv.setVisibility(View.GONE);
        } else {
            mRecCphmTv.setVisibility(View.GONE);
            mRecXmTv.setVisibility(View.VISIBLE);
            mRecDhTv.setVisibility(View.VISIBLE);
            mRecDzTv.setVisibility(View.VISIBLE);
            mRecXmTv.setText("收货人姓名：" + (name == null ? "" : name));
            mRecDhTv.setText("收货人电话：" + (dh == null ? "" : dh));
            mRecDzTv.setText("收货人地址：" + (dz == null ? "" : dz));
        }
    }

    private void makeTaxDetail(boolean dc, String gsmc, String code, String zcdz, String zcdh, String khyh, String khzh) {
        // When dc is true, all company rows are hidden and fixed text is shown instead. Otherwise
        // the heading is plain and the company rows are shown.
        int rows = dc ? View.GONE : View.VISIBLE;
        mTaxGsmcTv.setVisibility(rows);
        mTaxCodeTv.setVisibility(rows);
        mTaxZcdzTv.setVisibility(rows);
        mTaxZcdhTv.setVisibility(rows);
        mTaxKhyhTv.setVisibility(rows);
        mTaxKhzhTv.setVisibility(rows);
        if (dc) {
            mTaxFpxxTv.setText("开票信息：以线下协议为准");
        } else {
            mTaxFpxxTv.setText("开票信息");
            mTaxGsmcTv.setText("公司名称：" + (gsmc == null ? "" : gsmc));
            mTaxCodeTv.setText("税        号：" + (code == null ? "" : code));
            mTaxZcdzTv.setText("注册地址：" + (zcdz == null ? "" : zcdz));
            mTaxZcdhTv.setText("注册电话：" + (zcdh == null ? "" : zcdh));
            mTaxKhyhTv.setText("开户银行：" + (khyh == null ? "" : khyh));
            mTaxKhzhTv.setText("开户账号：" + (khzh == null ? "" : khzh));
        }
    }

    /**
     * Decodes Base64 text without line wrapping into image bytes, then into a Bitmap. Malformed
     * Base64 throws, and bytes that are not a decodable image give null. getView catches the
     * exception, and a null result just leaves the icon view without an image.
     */
    final Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        byte[] bitmapArray;
        bitmapArray = Base64.decode(string, Base64.NO_WRAP);
        bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        return bitmap;
    }


    /**
     * Reads activity.mNodeList on every call instead of keeping a copy, so it always reflects the
     * activity's current list.
     */
    class ListAdapter extends BaseAdapter {
        final OrderActivity activity;
        private LayoutInflater mInflater;
        private ShapeDrawable mSignBgDrawable;

        public ListAdapter(OrderActivity activity) {
            this.activity = activity;
            mInflater = LayoutInflater.from(activity.mContext);
            // One filled oval in the app color is shared as the background of every row's status
            // icon.
            mSignBgDrawable = new ShapeDrawable(new OvalShape());
            Paint paint = mSignBgDrawable.getPaint();
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(activity.getResources().getColor(R.color.app_color));
        }

        @Override
        public int getCount() {
            return activity.mNodeList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.mNodeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id does not stay with a node if the list changes.
            return position;
        }

        @Override
        @SuppressLint("NewApi")
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated and its child views are cached in a Holder kept as the tag.
            // Recycled rows reuse the Holder and skip the lookups.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.item_list_order_status, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_item_order_status);
                holder.iv.setBackgroundDrawable(mSignBgDrawable);
                holder.status = (TextView) convertView.findViewById(R.id.tv_item_order_status);
                holder.time = (TextView) convertView.findViewById(R.id.tv_item_order_time);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_item_order_desc);
                holder.lineBottom = convertView.findViewById(R.id.view_order_line_bottom);
                holder.lineTop = convertView.findViewById(R.id.view_order_line_top);
                holder.descRoot = convertView.findViewById(R.id.layout_order_desc);
                holder.location = (ImageView) convertView.findViewById(R.id.iv_order_location);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            OrderNodeEntity entity = (OrderNodeEntity) getItem(position);

            // 位置信息
            holder.location.setVisibility(View.GONE);
            holder.descRoot.setOnClickListener(null);
            // Only "LC" nodes with a non-empty nodeurl get the location icon and a click that
            // opens the URL in WebActivity. Other rows keep no listener.
            if ("LC".equals(entity.nodebs)) {
                final String url = entity.nodeurl;
                if (url != null && !url.equals("")) {
                    holder.location.setVisibility(View.VISIBLE);
                    holder.descRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity.mContext, WebActivity.class);
                            intent.putExtra("EXTRAS.title", "详情");
                            intent.putExtra("EXTRAS.url", url);
                            activity.mContext.startActivity(intent);
                        }
                    });
                }
            }

            holder.status.setText(entity.nodemc);
            holder.time.setText(entity.nodesj);
            holder.desc.setText(entity.nodems);
            try {
                // the logo is a data URI; spaces stand for '+' in the Base64 payload
                entity.nodelogo = entity.nodelogo.replace(" ", "+");
                String dataUri = entity.nodelogo.trim();
                // Keeps what follows the first "base64," marker. For example,
                // "data:image/png;base64,AAAA" gives "AAAA". With no marker, index 1 is out of
                // range and the exception is caught below, leaving the icon unset for this draw.
                String iconString = dataUri.split("base64,")[1];
                Bitmap iconBm = stringToBitmap(iconString);
                holder.iv.setImageBitmap(iconBm);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Connector lines join neighboring nodes. With three nodes, row 0 hides only its top
            // line, row 1 shows both, and row 2 hides only its bottom line. A single node hides
            // both lines.
            if (position == 0) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(getCount() == 1 ? View.INVISIBLE : View.VISIBLE);
            } else if (position == activity.mNodeList.size() - 1) {
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows can be filled without findViewById.
         */
        class Holder {
            ImageView iv;
            TextView status, time, desc;
            View lineTop, lineBottom, descRoot;
            ImageView location;
        }
    }


}
