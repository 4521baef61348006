/*
 * Robolectric tests drive the browsing screens against the harness's SERVER and check what reaches
 * the views. Each test opens or launches an activity and waits with until for the replies to show.
 * It then asserts on view texts, on the intents the app started and on WebView URLs. The helpers
 * at the bottom walk the view tree, unwrap the list adapter to count and render data rows, and
 * take the last started intent. Login happens partway through some tests. One test rewrites a
 * shared HttpMethodType URL and restores it in a finally block.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.SERVER;
import static com.caltezo.zhaoyou.Harness.click;
import static com.caltezo.zhaoyou.Harness.next;
import static com.caltezo.zhaoyou.Harness.open;
import static com.caltezo.zhaoyou.Harness.pull;
import static com.caltezo.zhaoyou.Harness.push;
import static com.caltezo.zhaoyou.Harness.texts;
import static com.caltezo.zhaoyou.Harness.toast;
import static com.caltezo.zhaoyou.Harness.until;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.caltezo.zhaoyou.net.http.client.HttpMethodType;
import com.caltezo.zhaoyou.ui.activities.CommercialTenantActivity;
import com.caltezo.zhaoyou.ui.activities.GoodsDetailActivity;
import com.caltezo.zhaoyou.ui.activities.LoginActivity;
import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.activities.OfficalWechatActivity;
import com.caltezo.zhaoyou.ui.activities.OrderActivity;
import com.caltezo.zhaoyou.ui.activities.RateOthersActivity;
import com.caltezo.zhaoyou.ui.activities.WebActivity;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;
import com.caltezo.zhaoyou.ui.views.SliderAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Browsing: home page, goods detail, ratings, merchant page, WeChat QR, web pages; failed replies. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Runs before every test; goodsDetailShowsGoodsCollectsAndFollowsPush counts on starting
     * logged out, since its first collect click must lead to LoginActivity.
     */
    @Before
    public void fresh() throws Exception {
        Harness.fresh();
    }

    @Test
    public void homePageShowsAdsAndGoodsTabsAndOpensThem() throws Exception {
        // Start.launch gives the home activity already set up, so the list below can be read
        // directly.
        MainActivity2 home = Start.launch();
        PullRefreshListview plv = home.findViewById(R.id.lv_);
        // The inner ListView carries header views, so rows/row index the wrapped adapter while
        // performItemClick positions must add getHeaderViewsCount.
        ListView list = plv.getRefreshableView();
        // 全部: the cy group, then the qy group
        assertEquals(7, rows(list));
        // With 7 data rows and group headers at rows 0 and 4, the diesel goods fill rows 1 to 3
        // and the petrol goods fill rows 5 and 6.
        assertEquals(asList("柴油专区"), row(list, 0));
        assertTrue(row(list, 1).containsAll(asList("0#普通柴油（国VI）", "￥6850.00", "提油地 : 天津南疆油库",
                "到付", "保险", "送货上门", "满50吨每吨减20元", "新客户首单享98折")));
        assertEquals(asList("汽油专区"), row(list, 4));
        assertTrue(row(list, 5).contains("92#汽油（国VI）"));
        // Header count + 1 is data row 1, the first diesel goods, so the started intent carries id
        // g101.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertEquals("g101", started().getStringExtra("id"));

        // ads: page → goods detail, url → web page, tel → dialer
        until(() -> views(home.getWindow().getDecorView(), SliderAdView.class).size() == 1
                && views(home.getWindow().getDecorView(), SliderAdView.class).get(0).getImages().length == 3);
        // The three ads cover the three link kinds in order: a goods page, a URL and a phone
        // number.
        ImageView[] ads = views(home.getWindow().getDecorView(), SliderAdView.class).get(0).getImages();
        ads[0].performClick();
        Intent page = started();
        assertEquals(GoodsDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("g101", page.getStringExtra("id"));
        ads[1].performClick();
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("广告", web.getStringExtra(WebActivity.EXTRAS_TITLE));
        // The ad's link comes back resolved against SERVER.baseUrl(), so this check holds whatever
        // port the harness server uses.
        assertEquals(SERVER.baseUrl() + "intf/page?id=summer", web.getStringExtra(WebActivity.EXTRAS_URL));
        ads[2].performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // 一般找: the bnz goods with stock; a pull asks the server again and rebuilds the list
        click(home, R.id.layout_oil_choose_right);
        // The right-hand tab reuses the same ListView, so rows() now counts the new goods; both
        // rows show a stock figure.
        assertEquals(2, rows(list));
        assertTrue(row(list, 0).containsAll(asList("船用燃料油180CST", "￥4650.00", "库存：2000")));
        // A pull with true refreshes rather than loads more; the count stays 2 and the rebuilt
        // rows must still render.
        pull(plv, true);
        assertEquals(2, rows(list));
        assertTrue(row(list, 1).containsAll(asList("-35#极寒柴油", "库存：90")));
        // Header count + 0 is the first data row; this tab adds selectId "1", which the home tab's
        // click above did not check.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent find = started();
        assertEquals("g106", find.getStringExtra("id"));
        assertEquals("1", find.getStringExtra("selectId"));
    }

    @Test
    public void goodsDetailShowsGoodsCollectsAndFollowsPush() {
        // The controller is kept, not just the activity, because push(c, ...) later delivers a new
        // intent to this same screen.
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class,
                goods("g101", null)).setup();
        GoodsDetailActivity d = shown(c.get());
        assertEquals("商品详情", title(d));
        assertEquals(asList("0#普通柴油（国VI）", "￥6850.00", "提货地: 天津南疆油库", "3 评价", "到付", "保险", "送货上门"),
                asList(text(d, R.id.product_name), text(d, R.id.product_price), text(d, R.id.product_address),
                        text(d, R.id.consult_rate_tv), text(d, R.id.consult_tv1), text(d, R.id.consult_tv2),
                        text(d, R.id.consult_tv3)));
        // The goods has three service tags, so the fourth tag view is hidden rather than left
        // blank.
        assertEquals(View.GONE, d.findViewById(R.id.consult_tv4).getVisibility());
        // Each promotion row shows a one-character badge before its text; with two promotions the
        // third slot is GONE.
        assertEquals(asList("减", "满50吨每吨减20元"), texts(d.findViewById(R.id.head_iv1)));
        assertEquals(asList("新", "新客户首单享98折"), texts(d.findViewById(R.id.head_iv2)));
        assertEquals(View.GONE, d.findViewById(R.id.head_iv3).getVisibility());
        assertEquals(4.5f, ((RatingBar) d.findViewById(R.id.consult_rate_rb)).getRating(), 0.01f);
        assertEquals(2, ((SliderAdView) d.findViewById(R.id.slider)).getImages().length);

        // logged out, collecting asks for a login first
        collectIcon(d).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        Harness.login();
        collectIcon(d).performClick();
        until(() -> "收藏成功".equals(toast()));
        assertEquals(R.drawable.ic_right_collect, icon(d));
        // A freshly opened screen also shows the collected icon, so the state comes from the
        // server and not only from the icon set on the first screen.
        GoodsDetailActivity again = shown(open(GoodsDetailActivity.class, goods("g101", null)));
        assertEquals(R.drawable.ic_right_collect, icon(again));
        collectIcon(again).performClick();
        until(() -> "取消收藏成功".equals(toast()));
        assertEquals(R.drawable.ic_right_uncollect, icon(again));
        // After the uncollect, a new screen must show the uncollected icon again.
        GoodsDetailActivity third = shown(open(GoodsDetailActivity.class, goods("g101", null)));
        assertEquals(R.drawable.ic_right_uncollect, icon(third));

        // a push click names other goods: the open screen shows them as opening them afresh does
        View tags = (View) d.findViewById(R.id.consult_tv1).getParent(), slider = d.findViewById(R.id.slider);
        // tags and slider were taken from d before the push, so the checks below prove that the
        // same views are rebuilt in place.
        push(c, "g107");
        until(() -> text(d, R.id.product_name).equals("-35#极寒柴油"));
        // g107 has a single 自提 tag with no click listener, no promotions and no slider, so each
        // section must empty or hide.
        assertEquals(asList("自提"), texts(tags));
        assertFalse(d.findViewById(R.id.consult_tv1).hasOnClickListeners());
        assertEquals(asList(), texts(d.findViewById(R.id.head_layout)));
        assertFalse(slider.isShown());
        // g104 needs everything hidden for g107 back: two tags (only the first clickable), one
        // promotion and a one-image slider.
        push(c, "g104");
        until(() -> text(d, R.id.product_name).equals("92#汽油（国VI）"));
        assertEquals("￥8200.00", text(d, R.id.product_price));
        assertEquals(asList("到付", "送货上门"), texts(tags));
        assertTrue(d.findViewById(R.id.consult_tv1).hasOnClickListeners());
        assertFalse(d.findViewById(R.id.consult_tv2).hasOnClickListeners());
        assertEquals(asList("折", "会员专享99折"), texts(d.findViewById(R.id.head_layout)));
        assertTrue(slider.isShown());
        assertEquals(1, ((SliderAdView) slider).getImages().length);
    }

    @Test
    public void ratingsPageLoadsMoreAndRefreshes() {
        // The ratings screen takes the goods through the "goods_id" extra, not "id" as the goods
        // screens do.
        RateOthersActivity r = open(RateOthersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateOthersActivity.class).putExtra("goods_id", "g105"));
        PullRefreshListview plv = r.findViewById(R.id.listview);
        ListView list = plv.getRefreshableView();
        // The first page holds 15 ratings.
        until(() -> rows(list) == 15);
        assertEquals("评价", title(r));
        assertTrue(row(list, 0).containsAll(asList("吴总", "标号足，车队反映很好。", "2024-06-07 12:00")));
        // Loading more (false) appends to reach 16 rows; refreshing (true) then drops back to the
        // first page of 15.
        pull(plv, false);
        assertEquals(16, rows(list));
        assertTrue(row(list, 14).contains("第26条评价"));
        assertTrue(row(list, 15).contains("第27条评价"));
        pull(plv, true);
        assertEquals(15, rows(list));
    }

    @Test
    public void merchantPageShowsBannerAndGoodsAndOpensEntrustGoods() {
        // The merchant id travels as "shId"; the title bar text comes from the "title" extra.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CommercialTenantActivity.class)
                .putExtra("shId", "s201").putExtra("title", "华北石化能源有限公司");
        CommercialTenantActivity m = open(CommercialTenantActivity.class, in);
        PullRefreshListview plv = m.findViewById(R.id.plv_commerial_tenant);
        ListView list = plv.getRefreshableView();
        // Goods rows and the banner arrive by separate replies, so the wait covers both the 4 rows
        // and the single banner image.
        until(() -> rows(list) == 4 && views(m.getWindow().getDecorView(), SliderAdView.class).get(0)
                .getImages().length == 1);
        assertEquals("华北石化能源有限公司", title(m));
        // Row 0 must show exactly these four texts in this order: name, price, stock and time.
        assertEquals(asList("0#普通柴油（国VI）", "￥6850.00", "库存：500", "2024-06-12 08:30"), row(list, 0));
        assertTrue(row(list, 3).contains("-35#极寒柴油"));
        views(m.getWindow().getDecorView(), SliderAdView.class).get(0).getImages()[0].performClick();
        Intent banner = started();
        assertEquals("广告", banner.getStringExtra(WebActivity.EXTRAS_TITLE));
        // The merchant banner opens its image URL in WebActivity under the title 广告.
        assertEquals(SERVER.baseUrl() + "img/s201.png", banner.getStringExtra(WebActivity.EXTRAS_URL));
        // the merchant has 4 goods: loading more adds none and repeats none
        pull(plv, false);
        assertEquals(4, rows(list));

        // next(...) builds the started GoodsDetailActivity, so its content can be checked, unlike
        // the bare intents read by started().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        GoodsDetailActivity d = shown(next(GoodsDetailActivity.class));
        assertEquals("1", d.getIntent().getStringExtra("selectId"));
        assertEquals("0#普通柴油（国VI）", text(d, R.id.product_name));
        // Opened from a merchant, the goods screen shows stock, labels the buy button 委托采购 and
        // names the merchant; the send layout is hidden.
        assertEquals(asList("库存: 500", "委托采购", "华北石化能源有限公司"),
                asList(text(d, R.id.product_num), text(d, R.id.buy), text(d, R.id.shi_tv)));
        assertEquals(View.GONE, d.findViewById(R.id.send_layout).getVisibility());
    }

    @Test
    public void officialWechatShowsTheServersQrImage() {
        OfficalWechatActivity w = open(OfficalWechatActivity.class);
        assertEquals("官方微信", title(w));
        ImageView pic = w.findViewById(R.id.wechat_pic_iv);
        // Passes only once a bitmap has been set on the view.
        until(() -> pic.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void webPageShowsTitleAndUrlOfEachCaller() {
        // toWebActivity, from the 到付 and 保险 service tags of a goods, on the server of the setting
        GoodsDetailActivity d = shown(open(GoodsDetailActivity.class, goods("g101", null)));
        // The first service tag (到付) opens a WebActivity titled 到付说明 whose URL carries the tag's
        // own id, f1.
        d.findViewById(R.id.consult_tv1).performClick();
        WebActivity tag = next(WebActivity.class);
        assertEquals("到付说明", title(tag));
        assertEquals(SERVER.baseUrl() + "intf/vs-descr?id=f1", lastUrl(tag));
        d.findViewById(R.id.consult_tv2).performClick();
        assertEquals(SERVER.baseUrl() + "intf/ins-detail?id=f2", lastUrl(next(WebActivity.class)));
        // Only the prefix is checked: the goods description URL has further query parameters after
        // id=g101.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.detail_wv)).getLastLoadedUrl()
                .startsWith(SERVER.baseUrl() + "intf/item-descr?id=g101&"));

        // EXTRAS.title / EXTRAS.url, from the location node of an order
        Harness.login();
        // The order screen is opened only after Harness.login.
        OrderActivity o = open(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("id", "o3003"));
        ListView nodes = o.findViewById(R.id.order_status_lv);
        // The adapter is set only when the order reply arrives, hence the null check before the
        // count of 4 nodes.
        until(() -> nodes.getAdapter() != null && nodes.getAdapter().getCount() == 4);
        // getView with a null convertView builds node 3 afresh, so its layout_order_desc can be
        // clicked without the row being on screen.
        nodes.getAdapter().getView(3, null, nodes).findViewById(R.id.layout_order_desc).performClick();
        WebActivity track = next(WebActivity.class);
        assertEquals("详情", title(track));
        assertEquals(SERVER.baseUrl() + "intf/track?id=o3003", lastUrl(track));
    }

    @Test
    public void failedRepliesToastAndReachTheScreenAsErrors() {
        // state fail: the server's message
        GoodsDetailActivity unknown = open(GoodsDetailActivity.class, goods("g999", null));
        // The server's failure message is toasted, the loading dialog is closed and scroll_layout
        // stays INVISIBLE, so shown() would never return here.
        until(() -> "商品不存在".equals(toast()));
        assertFalse(unknown.mLoadingDialog.isShowing());
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.scroll_layout).getVisibility());
        // HttpMethodType.GET_GOODS_DETAIL is a shared enum constant whose url field can be
        // assigned, so pointing it elsewhere affects every later request in this JVM until
        // restored.
        HttpMethodType item = HttpMethodType.GET_GOODS_DETAIL;
        String url = item.url;
        try {
            // no reply: nothing listens there
            item.url = "https://127.0.0.1:1/intf/item";
            GoodsDetailActivity silent = open(GoodsDetailActivity.class, goods("g101", null));
            until(() -> "服务器无响应".equals(toast()));
            assertFalse(silent.mLoadingDialog.isShowing());
            // a success whose data is not a goods (the ad list): the screen can't use it
            item.url = SERVER.baseUrl() + "intf/index-gallery";
            GoodsDetailActivity broken = open(GoodsDetailActivity.class, goods("g101", null));
            until(() -> "暂无数据".equals(toast()));
            assertFalse(broken.mLoadingDialog.isShowing());
        } finally {
            // Restored in finally so that a failed assertion above cannot leave later tests
            // calling the wrong endpoint.
            item.url = url;
        }
    }

    // ---- helpers ----

    private static Intent goods(String id, String selectId) {
        // A null selectId is still put, so the extra exists with a null value and getStringExtra
        // returns null for it.
        return new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id)
                .putExtra("selectId", selectId);
    }

    /** Waits until the goods detail has its data on screen. */
    private static GoodsDetailActivity shown(GoodsDetailActivity d) {
        // scroll_layout turns VISIBLE only after a goods reply is displayed; after a failed reply
        // it stays INVISIBLE and this wait does not end.
        until(() -> d.findViewById(R.id.scroll_layout).getVisibility() == View.VISIBLE);
        return d;
    }

    /** The intent the app started last (not opened). */
    private static Intent started() {
        // Reading the intent consumes it, so two calls in a row return two different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(Activity a) {
        // The title is the first text found inside the title bar.
        return Harness.texts(a.findViewById(R.id.title_bar_layout)).get(0);
    }

    /** The title bar's right-hand icon (the left one is the back arrow). */
    private static ImageView collectIcon(Activity a) {
        // In depth-first order the right-hand icon comes last, so index size() - 1 picks it.
        List<ImageView> icons = views(a.findViewById(R.id.title_bar_layout), ImageView.class);
        return icons.get(icons.size() - 1);
    }

    private static int icon(Activity a) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(collectIcon(a).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        // Searches the whole decor view, so ids that sit outside the content layout are found too.
        return Harness.text(a.getWindow().getDecorView(), id);
    }

    private static String lastUrl(WebActivity w) {
        return shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /**
     * Depth-first preorder search that includes v itself; each match is cast to type.
     */
    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    private static ListAdapter rowsAdapter(ListView list) {
        // The cast holds only while the ListView has headers or footers and therefore wraps its
        // adapter in HeaderViewListAdapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int rows(ListView list) {
        return rowsAdapter(list).getCount();
    }

    private static List<String> row(ListView list, int i) {
        // getView with a null convertView inflates row i afresh, so its texts can be read even
        // when the row is scrolled off screen.
        return texts(rowsAdapter(list).getView(i, null, list));
    }
}
