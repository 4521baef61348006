/*
 * Robolectric tests for the order tab of the main screen, the single-order screen and rating, each
 * run against a stub server reset to its seed data and logged in through the real login screen.
 * The tests read lists only through `rows`, which rebuilds each data row from the adapter and
 * joins its visible texts, so checks follow adapter data rather than what is laid out on screen.
 * `clickRow` and `rate` address rows by data index and add the header count themselves.
 * `placeOrders` creates orders through `GoodsManager` one at a time, so their amounts rise in
 * creation order. The asserted counts, ids and texts all rest on the seed data.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.SERVER;
import static com.caltezo.zhaoyou.Harness.click;
import static com.caltezo.zhaoyou.Harness.field;
import static com.caltezo.zhaoyou.Harness.login;
import static com.caltezo.zhaoyou.Harness.next;
import static com.caltezo.zhaoyou.Harness.open;
import static com.caltezo.zhaoyou.Harness.pull;
import static com.caltezo.zhaoyou.Harness.push;
import static com.caltezo.zhaoyou.Harness.settle;
import static com.caltezo.zhaoyou.Harness.texts;
import static com.caltezo.zhaoyou.Harness.toast;
import static com.caltezo.zhaoyou.Harness.type;
import static com.caltezo.zhaoyou.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caltezo.zhaoyou.entity.PayGoods;
import com.caltezo.zhaoyou.entity.QdOrderAndPayEntity;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.HttpRequestListener;
import com.caltezo.zhaoyou.ui.activities.BaseActivity;
import com.caltezo.zhaoyou.ui.activities.GoodsDetailActivity;
import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.activities.OrderActivity;
import com.caltezo.zhaoyou.ui.activities.RateActivity;
import com.caltezo.zhaoyou.ui.activities.RateOthersActivity;
import com.caltezo.zhaoyou.ui.activities.WebActivity;
import com.caltezo.zhaoyou.ui.fragments.OrderComFragment;
import com.caltezo.zhaoyou.ui.fragments.OrderIncomFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Order lists, order detail and rating an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    @Before
    public void fresh() throws Exception {
        // Resets before every test. Without it, orders placed or rated by one test would change
        // the counts the next test expects, for example the three rows each list starts with.
        Harness.fresh();
    }

    /** Logs in and opens the 订单 tab of the main screen. */
    static MainActivity2 orderTab() {
        login();
        MainActivity2 main = open(MainActivity2.class);
        // Tab index 1 is the order tab. `settle` gives the tab's first requests time to run, and
        // `until` polls because the list view may not be in the tree right after the switch.
        main.mTabHost.setCurrentTab(1);
        settle();
        until(() -> main.findViewById(R.id.listview_order_list) != null);
        return main;
    }

    /** Each data row of a pull-to-refresh list, its shown texts joined by "|". */
    static List<String> rows(View plv) {
        // The inner `ListView`'s adapter also counts header and footer views.
        ListView lv = ((PullToRefreshListView) plv).getRefreshableView();
        List<String> out = new ArrayList<>();
        // Data rows lie between the headers and the footers. For example, one header, three orders
        // and one footer give a count of 5, and `i` runs from 1 to 3. Each `getView` with a null
        // convert view builds a new row from the adapter's current data.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++)
            out.add(String.join("|", texts(lv.getAdapter().getView(i, null, lv))));
        return out;
    }

    static void clickRow(View plv, int row) {
        ListView lv = ((PullToRefreshListView) plv).getRefreshableView();
        // `row` is a data index. Adding the header count gives the adapter position, which is
        // passed as both position and id.
        int pos = row + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    /** True when the tab shows the orange (active) art, false for the grey one. */
    static boolean active(View tab) {
        // Reads which drawable resource the background was inflated from. Either of the two
        // resources counts as the active look.
        int art = shadowOf(tab.getBackground()).getCreatedFromResId();
        return art == R.drawable.tab_left_bg || art == R.drawable.tab_status_pressed;
    }

    static void placeOrders(Activity a, int n) {
        // Counts successful replies. It is atomic because the listener may run on a different
        // thread from the polling loop.
        AtomicInteger done = new AtomicInteger();
        GoodsManager gm = ((BaseActivity) a).getManager(GoodsManager.class);
        for (int i = 0; i < n; i++) {
            PayGoods p = new PayGoods();
            p.id = "g102";
            p.amount = 1 + i;
            // Each order gets its own plate and an amount of i+1 tons, so rows can be told apart
            // by amount.
            p.plate = "津C" + i;
            // Pickup and 代采 are both set, with empty address and invoice objects and an empty
            // remark.
            p.isZiti = p.isDaicai = true;
            p.remark = "";
            p.address = new RecAddressEntity();
            p.tax = new TaxEntity();
            gm.submitPayOrder(p, new HttpRequestListener<QdOrderAndPayEntity>() {
                public void onSuccess(QdOrderAndPayEntity data, String info) {
                    done.incrementAndGet();
                }

                public void onFailure(String info) {
                    fail(info);
                }
            });
            // `k` copies the loop count for the lambda. Waiting for reply k before the next submit
            // keeps creation order equal to amount order, 1 to n.
            int k = i + 1;
            until(() -> done.get() == k);
        }
    }

    /** Taps 去评价 on a row, gives the score and text, and submits; returns the closed RateActivity. */
    static RateActivity rate(View plv, int row, int button, float score, String text) {
        ListView lv = ((PullToRefreshListView) plv).getRefreshableView();
        // The button id depends on the list: `status` in the completed list,
        // `tv_order_item_status` in the incomplete one. The click goes to a freshly built row
        // view.
        lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv).findViewById(button).performClick();
        RateActivity rate = next(RateActivity.class);
        ((RatingBar) rate.findViewById(R.id.rate_rating_bar)).setRating(score);
        type(rate, R.id.rate_edittext, text);
        // The submit control is found by its label among the touchable views, since the test has
        // no id for it.
        for (View v : rate.getWindow().getDecorView().getTouchables())
            if (v instanceof TextView && "提交".contentEquals(((TextView) v).getText())) v.performClick();
        until(rate::isFinishing);
        // A finished RateActivity alone does not prove success; the toast is checked too.
        assertEquals("评价成功", toast());
        return rate;
    }

    @Test
    public void orderListsSwitchTabsPageAndOpenOrders() {
        MainActivity2 main = orderTab();
        View incom = main.findViewById(R.id.listview_order_list), tab0 = main.findViewById(R.id.radio_0),
                tab1 = main.findViewById(R.id.radio_1);
        // The seed data gives three incomplete orders. The first row has shipped and carries the
        // price, quantity and total on one line.
        until(() -> rows(incom).size() == 3);
        assertTrue(rows(incom).get(0), rows(incom).get(0).contains("-10#柴油（国VI）|￥7120.00 * 20吨|总价￥142400.00|已发货"));
        // the arrived orders stand in both lists, each offering 去评价
        assertTrue(rows(incom).get(1).contains("0#普通柴油（国VI）") && rows(incom).get(1).endsWith("去评价"));
        assertTrue(rows(incom).get(2).contains("95#汽油（国VI）") && rows(incom).get(2).endsWith("去评价"));
        // Both the art and the selected state are checked, so a tab that is only highlighted, or
        // only selected, fails.
        assertTrue(active(tab0) && tab0.isSelected() && !active(tab1) && !tab1.isSelected());

        // radio_1 shows the completed orders, and its tab looks active
        click(main, R.id.radio_1);
        View com = main.findViewById(R.id.order_com_listview);
        until(() -> rows(com).size() == 3);
        // `isShown` tells which list is visible; both views stay in the tree.
        assertTrue(com.isShown() && !incom.isShown());
        assertTrue(rows(com).get(0).contains("0#普通柴油（国VI）") && rows(com).get(0).endsWith("去评价"));
        assertTrue(rows(com).get(1).contains("95#汽油（国VI）") && rows(com).get(1).endsWith("去评价"));
        assertTrue(rows(com).get(2).contains("92#汽油（国VI）") && rows(com).get(2).endsWith("已完成"));
        assertTrue(active(tab1) && tab1.isSelected() && !active(tab0) && !tab0.isSelected());
        click(main, R.id.radio_0);
        assertTrue(incom.isShown() && !com.isShown());
        assertTrue(active(tab0) && tab0.isSelected() && !active(tab1) && !tab1.isSelected());

        // 15 new orders: pull down shows the newest page of 15, pull up appends the rest
        placeOrders(main, 15);
        pull(incom, true);
        until(() -> rows(incom).size() == 15);
        List<String> page = rows(incom);
        // Newest first: the 15-ton order heads the page and the 1-ton order ends it, so the three
        // seed orders fall to the next page.
        assertTrue(page.get(0).contains("* 15吨") && page.get(14).contains("* 1吨"));
        pull(incom, false);
        // Pulling up appends the next page: 15 + 3 = 18 rows.
        until(() -> rows(incom).size() == 18);
        // Appending must leave the first page unchanged and in the same order.
        assertEquals(page, rows(incom).subList(0, 15));
        // Row 15 is the first seed order, 20 tons. Its id, o3003, is checked through the intent it
        // starts.
        assertTrue(rows(incom).get(15).contains("* 20吨"));
        clickRow(incom, 15);
        // The intent is read from the application because the list's click starts the screen
        // through the main activity's context.
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("o3003", it.getStringExtra("id"));

        // left on 已完成 for 首页, 订单 comes back on 未完成, and 已完成 switches again
        click(main, R.id.radio_1);
        // Leaving the order tab and returning rebuilds its view. It must open on the incomplete
        // list, even though the completed list was showing when the tab was left.
        main.mTabHost.setCurrentTab(0);
        main.mTabHost.setCurrentTab(1);
        settle();
        assertTrue(main.findViewById(R.id.listview_order_list).isShown());
        click(main, R.id.radio_1);
        assertTrue(main.findViewById(R.id.order_com_listview).isShown());
        assertFalse(main.findViewById(R.id.listview_order_list).isShown());
        // only the new view's two lists stay, and back leaves the screen
        assertEquals(2, ((List<?>) field(main.getSupportFragmentManager(), "mAdded")).stream()
                .filter(f -> f instanceof OrderIncomFragment || f instanceof OrderComFragment).count());
        main.onBackPressed();
        // Back from the order tab finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void orderDetailShowsTimelineAndDetailsAndFollowsPush() {
        login();
        // an order that does not load: 再来一单 does nothing
        OrderActivity none = open(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("id", "o9"));
        until(() -> "订单不存在".equals(toast()));
        // The detail tab is opened first because that is where the 再来一单 button is shown.
        click(none, R.id.order_tab_detail);
        click(none, R.id.order_more_btn);
        assertNull(shadowOf(none).getNextStartedActivity());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("id", "o3001");
        // A controller is kept rather than using `open`, because `push` has to pause and resume
        // this same activity.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, in).setup();
        OrderActivity a = c.get();
        ListView nodes = a.findViewById(R.id.order_status_lv);
        // Order o3001 has five timeline nodes.
        until(() -> nodes.getAdapter().getCount() == 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) shown.add(texts(nodes.getAdapter().getView(i, null, nodes)).get(0));
        // The first text of each node: statuses newest first, with the pickup-location node last.
        assertEquals(List.of("已到站", "已发货", "已确认", "已提交", "提油地点"), shown);
        // only the LC node leads to its page
        View lc = nodes.getAdapter().getView(4, null, nodes);
        assertEquals(View.VISIBLE, lc.findViewById(R.id.iv_order_location).getVisibility());
        lc.findViewById(R.id.layout_order_desc).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tracking page URL is the server base plus the track path and the order id.
        assertEquals(SERVER.baseUrl() + "intf/track?id=o3001", web.getStringExtra("EXTRAS.url"));
        // The status nodes get no click listener at all, not merely a listener that does nothing.
        assertFalse(nodes.getAdapter().getView(0, null, nodes).findViewById(R.id.layout_order_desc).hasOnClickListeners());

        View more = a.findViewById(R.id.order_more_btn);
        // The 再来一单 button is hidden on the timeline tab and appears with the detail tab.
        assertFalse(more.isShown());
        click(a, R.id.order_tab_detail);
        List<String> detail = texts(a.getWindow().getDecorView());
        assertTrue(detail.toString(), detail.containsAll(List.of("0#普通柴油（国VI）", "数量: 10吨", "￥68500.00",
                "配送方式：配送", "车牌号码：津A12345", "公司名称：测试公司", "税        号：91120116MA0000001K",
                "开户银行：中国银行天津滨海支行", "开户账号：6217000000000000001")));
        click(a, R.id.order_more_btn);
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), again.getComponent().getClassName());
        // Ordering again opens the goods screen of the order's goods, g101.
        assertEquals("g101", again.getStringExtra("id"));

        // a tapped notification names another order: the screen shows it as opening it afresh does
        push(c, "o3002");
        until(() -> texts(a.getWindow().getDecorView()).contains("数量: 5吨"));
        detail = texts(a.getWindow().getDecorView());
        assertTrue(detail.containsAll(List.of("92#汽油（国VI）", "车牌号码：津B67890", "开票信息：以线下协议为准")));
        // o3002 uses the offline invoice line, so company fields left over from o3001 must be
        // gone.
        assertFalse(detail.contains("公司名称：测试公司"));
        push(c, "o3004");
        until(() -> texts(a.getWindow().getDecorView()).contains("数量: 8吨"));
        detail = texts(a.getWindow().getDecorView());
        assertTrue(detail.toString(), detail.containsAll(List.of("收货人姓名：李四", "收货人电话：13900000000",
                "收货人地址：青岛市黄岛区前湾港路1号", "开票信息", "公司名称：测试公司", "开户账号：6217000000000000001")));
        // o3004 is a delivery order: receiver lines appear and the plate line disappears.
        assertFalse(detail.stream().anyMatch(t -> t.startsWith("车牌号码")));
        push(c, "o3001");
        until(() -> texts(a.getWindow().getDecorView()).contains("数量: 10吨"));
        detail = texts(a.getWindow().getDecorView());
        assertTrue(detail.contains("车牌号码：津A12345"));
        // Going back to pickup order o3001 shows its plate again and removes the receiver lines
        // left by o3004.
        assertFalse(detail.stream().anyMatch(t -> t.startsWith("收货人")));
    }

    @Test
    public void ratingAnOrderRefreshesTheListsAndTheGoodsRatings() {
        MainActivity2 main = orderTab();
        click(main, R.id.radio_1);
        View com = main.findViewById(R.id.order_com_listview);
        until(() -> rows(com).size() == 3);
        // Rates the first completed order, o3001, with 4 stars from the completed list's `status`
        // button.
        rate(com, 0, R.id.status, 4, "到货及时，油品清澈");
        // the lists reload with their own filter; o3001 no longer offers 去评价
        View incom = main.findViewById(R.id.listview_order_list);
        // Both lists reload after rating. In the incomplete list the same order is row 1, which
        // now ends with its arrival status instead of 去评价.
        until(() -> !rows(com).get(0).endsWith("去评价") && rows(incom).get(1).endsWith("已到站"));
        // Rating changes a row's action, not how many rows there are.
        assertEquals(3, rows(com).size());
        assertTrue(rows(com).get(0).contains("0#普通柴油（国VI）") && rows(com).get(0).endsWith("已到站"));
        assertTrue(rows(com).get(1).endsWith("去评价") && rows(incom).get(2).endsWith("去评价"));

        // from 未完成, 去评价 rates by the goods (95#汽油, o3004)
        click(main, R.id.radio_0);
        // From the incomplete list, the RateActivity intent carries goods id g105, not an order
        // id.
        assertEquals("g105", rate(incom, 2, R.id.tv_order_item_status, 5, "送货上门很方便").getIntent().getStringExtra("id"));
        // The rated order is row 2 in the incomplete list and row 1 in the completed one, and both
        // update.
        until(() -> rows(incom).get(2).endsWith("已到站") && rows(com).get(1).endsWith("已到站"));

        // Opens the goods ratings page for g101, the goods of order o3001 that was just rated.
        RateOthersActivity others = open(RateOthersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RateOthersActivity.class).putExtra("goods_id", "g101"));
        View list = others.findViewById(R.id.listview);
        // Four ratings, including the one just given.
        until(() -> rows(list).size() == 4);
        // The new rating heads the list, with the rater's name first and the rating text last.
        assertTrue(rows(list).get(0).startsWith("张三|") && rows(list).get(0).endsWith("|到货及时，油品清澈"));
        ListView rl = ((PullToRefreshListView) list).getRefreshableView();
        View first = rl.getAdapter().getView(rl.getHeaderViewsCount(), null, rl);
        // The row's `RatingBar` shows the 4 stars given, compared exactly.
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0);
    }
}
