/*
 * Robolectric tests cover commissions (委托) and favourites against the harness server, through the
 * screens and through GoodsManager calls. Each test logs in, acts on a screen or calls the
 * manager, then checks the detail screens, the started intents and the paged lists. call wraps one
 * manager request in a Callback and blocks until it succeeds, so extra commissions and favourite
 * changes are made in a fixed order without the UI. List rows are read and clicked with
 * OrderListsTest's rows and clickRow helpers.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.click;
import static com.caltezo.zhaoyou.Harness.field;
import static com.caltezo.zhaoyou.Harness.login;
import static com.caltezo.zhaoyou.Harness.next;
import static com.caltezo.zhaoyou.Harness.open;
import static com.caltezo.zhaoyou.Harness.pull;
import static com.caltezo.zhaoyou.Harness.settle;
import static com.caltezo.zhaoyou.Harness.text;
import static com.caltezo.zhaoyou.Harness.toast;
import static com.caltezo.zhaoyou.Harness.type;
import static com.caltezo.zhaoyou.Harness.until;
import static com.caltezo.zhaoyou.OrderListsTest.clickRow;
import static com.caltezo.zhaoyou.OrderListsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caltezo.zhaoyou.entity.EntrustedShop;
import com.caltezo.zhaoyou.manager.GoodsManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.activities.BaseActivity;
import com.caltezo.zhaoyou.ui.activities.EntrustedActivity;
import com.caltezo.zhaoyou.ui.activities.EntrustedDetailActivity;
import com.caltezo.zhaoyou.ui.activities.GoodsDetailActivity;
import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.activities.MyCollectionActivity;
import com.caltezo.zhaoyou.ui.activities.MyEntrustActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Commissions and favourites. */
@RunWith(RobolectricTestRunner.class)
public class EntrustTest {
    /**
     * Runs before every test, so the commission ids and favourite counts asserted below are
     * expected from the same starting data in every test.
     */
    @Before
    public void fresh() throws Exception {
        Harness.fresh();
    }

    static Intent intent(Class<?> c, String... extras) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras come as key/value pairs; an odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) it.putExtra(extras[i], extras[i + 1]);
        return it;
    }

    /** Asserts that the activity started the given screen with the given string extras. */
    static void started(Activity from, Class<?> c, String... extras) {
        // If the activity started nothing, this is null and getComponent() fails the test with a
        // NullPointerException.
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), it.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], it.getStringExtra(extras[i]));
    }

    /** Runs one manager call and waits for its answer. */
    static <T> void call(Consumer<Callback<T>> request) {
        // The flag is set on the callback's success; until(done::get) then waits for it.
        AtomicBoolean done = new AtomicBoolean();
        request.accept(new Callback<T>() {
            protected void onSucceed(T result) {
                done.set(true);
            }

            protected void onError(Object result) {
                // Any error reply fails the test at once with its text; "" + result also covers a
                // null result.
                fail("" + result);
            }
        });
        until(done::get);
    }

    static GoodsManager goods(Activity a) {
        // getManager is reached through BaseActivity, so the activity passed in must be one.
        return ((BaseActivity) a).getManager(GoodsManager.class);
    }

    @Test
    public void demandBoxOnHomeCreatesCommission() {
        login();
        MainActivity2 main = open(MainActivity2.class);
        until(() -> main.findViewById(R.id.layout_oil_choose_right) != null);
        click(main, R.id.layout_oil_choose_right);
        // With the demand box empty, submitting toasts at once, so toast() is read without
        // waiting.
        click(main, R.id.btn_submit);
        assertEquals("请填写您的需求", toast());
        type(main, R.id.et_write, "求购0#柴油50吨");
        click(main, R.id.btn_submit);
        // Waiting for the started intent first ensures next(...) builds the detail screen only
        // after the reply arrives.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        EntrustedDetailActivity d = next(EntrustedDetailActivity.class);
        assertEquals("c2003", d.getIntent().getStringExtra("id"));
        until(() -> !text(d.getWindow().getDecorView(), R.id.tv_entrusted_state).isEmpty());
        View w = d.getWindow().getDecorView();
        assertEquals("已提交", text(w, R.id.tv_entrusted_state));
        assertEquals("求购0#柴油50吨", text(w, R.id.tv_entrusted_name));
        // The commission number is shown with a WT prefix and ends in the id's digits, 2003 for
        // c2003.
        assertTrue(text(w, R.id.tv_entrusted_id).startsWith("WT") && text(w, R.id.tv_entrusted_id).endsWith("2003"));
        // no goods named: no agent, no matched or final goods
        assertFalse(w.findViewById(R.id.layout_entrusted_user).isShown() || w.findViewById(R.id.layout_shop_pipei).isShown()
                || w.findViewById(R.id.layout_shop_zuizhong).isShown());
    }

    @Test
    public void entrustFromGoodsAndMyEntrustList() {
        login();
        // selectId "1" here makes the buy button read 委托采购.
        GoodsDetailActivity g = open(GoodsDetailActivity.class, intent(GoodsDetailActivity.class, "id", "g103", "selectId", "1"));
        until(() -> g.findViewById(R.id.scroll_layout).isShown());
        assertEquals("委托采购", text(g.getWindow().getDecorView(), R.id.buy));
        click(g, R.id.buy);
        EntrustedActivity e = next(EntrustedActivity.class);
        // The request text starts out filled with the merchant's name, the goods name and the
        // pickup place.
        assertEquals("青岛港顺油品贸易有限公司-20#低凝柴油山东东营油库", text(e.getWindow().getDecorView(), R.id.entrusted_content_et));
        type(e, R.id.entrusted_content_et, "");
        click(e, R.id.entrusted_submit_btn);
        assertEquals("请输入您要委托采购内容", toast());
        type(e, R.id.entrusted_content_et, "-20#低凝柴油20吨");
        click(e, R.id.entrusted_submit_btn);
        until(() -> shadowOf(e).peekNextStartedActivity() != null);
        EntrustedDetailActivity d = next(EntrustedDetailActivity.class);
        View w = d.getWindow().getDecorView();
        until(() -> !text(w, R.id.tv_entrusted_state).isEmpty());
        assertEquals(List.of("已提交", "-20#低凝柴油20吨"), List.of(text(w, R.id.tv_entrusted_state), text(w, R.id.tv_entrusted_name)));
        // A commission made from goods shows the matched goods but no agent yet.
        assertTrue(w.findViewById(R.id.layout_shop_pipei).isShown() && !w.findViewById(R.id.layout_entrusted_user).isShown());
        assertEquals("-20#低凝柴油", text(w, R.id.tv_entrusted_shop_name));
        click(d, R.id.layout_shop_pipei);
        // The matched goods opens with selectId "0", not the "1" this commission was made with.
        started(d, GoodsDetailActivity.class, "id", "g103", "selectId", "0");

        // 我的委托: 3 + 8 more commissions, newest first, 10 a page
        for (int i = 0; i < 8; i++) {
            // text is declared inside the loop so the lambda can capture it; the counter i could
            // not be captured.
            String text = "需求" + i;
            // Each call waits for success before the next, so 需求0 to 需求7 are created in order; the
            // empty first argument names no goods.
            EntrustTest.<EntrustedShop>call(cb -> goods(d).submitEntrust("", text, cb));
        }
        MyEntrustActivity my = open(MyEntrustActivity.class);
        View list = my.findViewById(R.id.plv_my_entrust);
        // The first page holds 10 rows, newest first, so 需求7, the last one made, is row 0.
        until(() -> rows(list).size() == 10);
        assertTrue(rows(list).get(0).contains("需求7") && rows(list).get(9).contains("已确认"));
        // Loading more brings the 11th and last commission, c2002.
        pull(list, false);
        until(() -> rows(list).size() == 11);
        List<String> all = rows(list);
        assertTrue(all.get(8).contains("-20#低凝柴油20吨") && all.get(9).contains("已确认") && all.get(10).contains("已完成"));

        // c2002 (WC): matched and final goods open their goods
        clickRow(list, 10);
        EntrustedDetailActivity wc = next(EntrustedDetailActivity.class);
        assertEquals("c2002", wc.getIntent().getStringExtra("id"));
        until(() -> wc.findViewById(R.id.layout_shop_zuizhong).isShown());
        assertEquals("船用燃料油180CST", text(wc.getWindow().getDecorView(), R.id.tv_entrusted_shop2_name));
        assertEquals("刘经理", text(wc.getWindow().getDecorView(), R.id.tv_entrusted_kefu_name));
        click(wc, R.id.layout_shop_zuizhong);
        started(wc, GoodsDetailActivity.class, "id", "g106", "selectId", "0");
        // c2001 (QR): the agent's phone row dials
        clickRow(list, 9);
        EntrustedDetailActivity qr = next(EntrustedDetailActivity.class);
        until(() -> qr.findViewById(R.id.layout_entrusted_user).isShown());
        assertFalse(qr.findViewById(R.id.layout_shop_zuizhong).isShown());
        click(qr, R.id.layout_entrusted_phone);
        Intent dial = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:022-58889999", dial.getData().toString());
    }

    @Test
    public void favouritesNewestFirstLoadMoreByLastId() {
        login();
        // none yet: loading more finds none
        MyCollectionActivity empty = open(MyCollectionActivity.class);
        View none = empty.findViewById(R.id.collection_list_view);
        // settle lets the first load finish, so the load-more pull runs on the really empty list.
        settle();
        pull(none, false);
        assertTrue(rows(none).isEmpty());
        for (String id : new String[]{"g101", "g106"}) {
            // g101 is collected first and g106 second; newest first puts g106 on top later.
            GoodsDetailActivity g = open(GoodsDetailActivity.class, intent(GoodsDetailActivity.class, "id", id));
            until(() -> g.findViewById(R.id.scroll_layout).isShown());
            // The collect icon is read through field by its name mCollectIv rather than from the
            // title bar.
            View icon = (View) field(g, "mCollectIv");
            // Idling the main looper runs pending main-thread work before the icon is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            icon.performClick();
            until(() -> "收藏成功".equals(toast()));
            // Resetting toasts keeps the next until from matching the 收藏成功 left over from the
            // previous goods.
            ShadowToast.reset();
        }
        MyCollectionActivity c = open(MyCollectionActivity.class);
        View list = c.findViewById(R.id.collection_list_view);
        until(() -> rows(list).size() == 2);
        assertEquals(List.of("船用燃料油180CST|￥4650.00|提油地: 舟山外钓油库", "0#普通柴油（国VI）|￥6850.00|提油地: 天津南疆油库"),
                rows(list).subList(0, 2));
        clickRow(list, 0);
        // The two goods open with different selectId values: "1" for g106, "0" for g101.
        started(c, GoodsDetailActivity.class, "id", "g106", "selectId", "1");
        clickRow(list, 1);
        started(c, GoodsDetailActivity.class, "id", "g101", "selectId", "0");

        // g101 collected again moves to the top on the server; load more asks for what follows the last row (g101)
        EntrustTest.<Void>call(cb -> goods(c).uncollectGoods("g101", cb));
        EntrustTest.<Void>call(cb -> goods(c).collectGoods("g101", cb));
        pull(list, false);
        until(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(2).startsWith("船用燃料油180CST"));
    }
}
