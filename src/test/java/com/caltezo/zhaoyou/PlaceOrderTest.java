/*
 * Robolectric tests for placing an order, logged in against freshly seeded stub data: the goods
 * screen leads to the order form (OrderDetailActivity), and its confirm dialog leads to
 * CheckOutActivity. The address and invoice-title lists reached from the form are also covered.
 * `orderScreen` opens a goods screen and remembers it in `detail`. `submit` confirms the dialog
 * and opens the checkout started by the server's reply. `serverOrder` reads a saved order back
 * through OrderActivity, and `returnTo` feeds an activity's result to its caller by hand. Every
 * new order here is o3005, because each test starts again from the seed data.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.click;
import static com.caltezo.zhaoyou.Harness.find;
import static com.caltezo.zhaoyou.Harness.next;
import static com.caltezo.zhaoyou.Harness.open;
import static com.caltezo.zhaoyou.Harness.texts;
import static com.caltezo.zhaoyou.Harness.toast;
import static com.caltezo.zhaoyou.Harness.type;
import static com.caltezo.zhaoyou.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.caltezo.zhaoyou.entity.PayGoods;
import com.caltezo.zhaoyou.ui.activities.AddressModifyActivity;
import com.caltezo.zhaoyou.ui.activities.CheckOutActivity;
import com.caltezo.zhaoyou.ui.activities.GoodsDetailActivity;
import com.caltezo.zhaoyou.ui.activities.OrderActivity;
import com.caltezo.zhaoyou.ui.activities.OrderDetailActivity;
import com.caltezo.zhaoyou.ui.activities.ReceiverAddressActivity;
import com.caltezo.zhaoyou.ui.activities.TaxListActivity;
import com.caltezo.zhaoyou.ui.activities.TaxModifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import paystub.PaymentService;

/** Placing an order (CheckOutActivity), addresses and invoice titles, and the order form's rules. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    /**
     * Set by each `orderScreen` call, so it holds the last goods screen opened. The payment test
     * reads it to check that this screen closes after paying.
     */
    private GoodsDetailActivity detail;

    @Before
    public void fresh() throws Exception {
        Harness.fresh();
        // Each test starts logged in, because the order calls need a session.
        Harness.login();
    }

    @Test
    public void placeOrderPickupAndPay() {
        // Seed goods g101: price 6850, stock 500, and a deposit of 200 per ton.
        OrderDetailActivity od = orderScreen("g101");
        assertEquals("0#普通柴油（国VI）", textOf(od, R.id.goods_name_tv));
        assertEquals("￥6850.00", textOf(od, R.id.price_tv));
        assertEquals("库存: 500", textOf(od, R.id.amount_desc_tv));
        assertEquals("￥200", textOf(od, R.id.goods_price_price));
        click(od, R.id.amount_add_iv);
        click(od, R.id.amount_add_iv);
        // Two adds and one reduce give 2 tons, so the deposit is 2 × 200 = 400. It is shown as
        // "400.0", not in the seed's "200" form, because it is recomputed.
        click(od, R.id.amount_reduce_iv);
        assertEquals("2", textOf(od, R.id.amount_et));
        assertEquals("￥400.0", textOf(od, R.id.goods_price_price));
        // Typing the amount directly also recomputes the deposit: 3 × 200 = 600.
        type(od, R.id.amount_et, "3");
        assertEquals("￥600.0", textOf(od, R.id.goods_price_price));
        type(od, R.id.plate_et, "津A00001");
        ((CheckBox) od.findViewById(R.id.entrust_cb)).setChecked(true);

        CheckOutActivity co = submit(od, R.id.zhifu_tv);
        List<String> shown = texts(co.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("￥600.00"));
        // Both numbers end in 3005, matching the order id o3005 that is read back later.
        assertTrue(shown.stream().anyMatch(s -> s.matches("订单号：ZY\\d{8}3005")));
        assertTrue(shown.stream().anyMatch(s -> s.matches("支付单号：QD\\d{8}3005")));
        assertTrue(shown.contains("购买数量：3"));

        // The stand-in answers unpaid: everything stays open.
        click(co, R.id.checkout_pay_btn);
        // After an unpaid reply, every screen stays open and the pay button stays enabled, so the
        // user can try again.
        assertEquals("支付未完成", toast());
        assertFalse(co.isFinishing() || od.isFinishing() || detail.isFinishing());
        assertTrue(co.findViewById(R.id.checkout_pay_btn).isEnabled());

        PaymentService.completeNextPaymentForTest();
        click(co, R.id.checkout_pay_btn);
        // A completed payment closes both the checkout and the goods screen.
        until(() -> co.isFinishing() && detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(co).getResultCode());
        // Robolectric does not route activity results, so the OK result is handed to the order
        // form by hand, and the form then closes.
        shadowOf(od).receiveResult(co.getIntent(), Activity.RESULT_OK, shadowOf(co).getResultIntent());
        assertTrue(od.isFinishing());

        // The server holds the unpaid-then-paid order as the order screen shows it.
        List<String> order = serverOrder("o3005");
        assertTrue(order.toString(), order.contains("数量: 3吨"));
        assertTrue(order.contains("车牌号码：津A00001"));
        assertTrue(order.contains("开票信息：以线下协议为准"));
    }

    @Test
    public void addressesAddEditDeleteAndPick() {
        OrderDetailActivity od = orderScreen("g102");
        // Switching to delivery changes the payment mode to cash on delivery.
        click(od, R.id.songhuo_btn);
        assertEquals("货到付款", textOf(od, R.id.payment_tv));
        click(od, R.id.address_layout);
        ReceiverAddressActivity ra = next(ReceiverAddressActivity.class);
        ListView lv = ra.findViewById(R.id.address_listview);
        // The seed data holds one address.
        until(() -> lv.getCount() == 1);
        assertEquals(List.of("收货人：张三", "13800000000", "收货地址：天津市滨海新区港城大道88号", "修改"), texts(row(lv, 0)));

        tap(ra, "新增");
        AddressModifyActivity am = next(AddressModifyActivity.class);
        String[] empty = {"姓名不能为空", "地址不能为空", "电话不能为空"};
        int[] ids = {R.id.et_receive_name, R.id.et_receive_address, R.id.et_mobile};
        String[] values = {"李四", "北京市朝阳区1号", "13900000001"};
        // Each save with one more field filled shows the next missing field's message, in the
        // order name, address, phone. With i = 0 nothing is typed yet, so the name message comes
        // first.
        for (int i = 0; i < 3; i++) {
            tap(am, "保存");
            assertEquals(empty[i], toast());
            assertFalse(am.isFinishing());
            type(am, ids[i], values[i]);
        }
        tap(am, "保存");
        // The edit screen closes on success, and its result makes the list reload.
        returnTo(ra, am);
        assertEquals("添加成功", toast());
        until(() -> lv.getCount() == 2);
        assertEquals(List.of("收货人：李四", "13900000001", "收货地址：北京市朝阳区1号", "修改"), texts(row(lv, 1)));

        // Editing starts from the row's 修改 button, and the form opens with the stored values.
        row(lv, 1).findViewById(R.id.modify).performClick();
        am = next(AddressModifyActivity.class);
        assertEquals("北京市朝阳区1号", textOf(am, R.id.et_receive_address));
        type(am, R.id.et_receive_address, "北京市朝阳区2号");
        tap(am, "保存");
        returnTo(ra, am);
        until(() -> texts(row(lv, 1)).contains("收货地址：北京市朝阳区2号"));

        // Deletes the seed address, leaving only the new one.
        delete(lv, 0);
        until(() -> lv.getCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("收货人：李四", texts(row(lv, 0)).get(0));

        // Picking a row closes the list and hands the address back to the form.
        lv.performItemClick(row(lv, 0), 0, 0);
        returnTo(od, ra);
        assertEquals("收货地址：北京市朝阳区2号", textOf(od, R.id.address_tv));
        assertEquals("收货人：李四", textOf(od, R.id.name_tv));
        ((CheckBox) od.findViewById(R.id.entrust_cb)).setChecked(true);
        // g102 takes no deposit, so its order form uses the second bottom bar.
        submit(od, R.id.zhifu_tv2);
        List<String> order = serverOrder("o3005");
        // The saved order holds the picked address and phone.
        assertTrue(order.toString(), order.contains("收货人地址：北京市朝阳区2号"));
        assertTrue(order.contains("收货人电话：13900000001"));
    }

    @Test
    public void invoiceTitlesAddEditDeleteAndPick() {
        OrderDetailActivity od = orderScreen("g102");
        click(od, R.id.tax_layout);
        TaxListActivity tl = next(TaxListActivity.class);
        ListView lv = tl.findViewById(R.id.listview);
        // The seed data holds one invoice title.
        until(() -> lv.getCount() == 1);
        assertEquals(List.of("公司名称：测试公司", "纳税人识别码：91120116MA0000001K", "收货地址：天津市滨海新区港城大道88号",
                "电话：022-66668888", "开户行：中国银行天津滨海支行", "账号：6217000000000000001", "修改"), texts(row(lv, 0)));

        tap(tl, "新增");
        TaxModifyActivity tm = next(TaxModifyActivity.class);
        String[] empty = {"公司名不能为空", "税号不能为空", "地址不能为空", "电话不能为空", "开户行不能为空", "账号不能为空"};
        int[] ids = {R.id.tax_name_et, R.id.tax_code_et, R.id.tax_address_et, R.id.tax_mobile_et, R.id.tax_bank_et,
                R.id.tax_account_et};
        String[] values = {"新公司", "91110000MA0000002X", "北京市海淀区3号", "010-88886666", "工商银行北京分行", "6222000000000000002"};
        // The same rule as for addresses, over six fields in order: company, tax code, address,
        // phone, bank, account.
        for (int i = 0; i < 6; i++) {
            tap(tm, "保存");
            assertEquals(empty[i], toast());
            assertFalse(tm.isFinishing());
            type(tm, ids[i], values[i]);
        }
        tap(tm, "保存");
        returnTo(tl, tm);
        until(() -> lv.getCount() == 2);
        assertEquals("公司名称：新公司", texts(row(lv, 1)).get(0));

        // In this list the edit button's id is `btn_modify`.
        row(lv, 1).findViewById(R.id.btn_modify).performClick();
        tm = next(TaxModifyActivity.class);
        assertEquals("6222000000000000002", textOf(tm, R.id.tax_account_et));
        type(tm, R.id.tax_bank_et, "建设银行北京分行");
        tap(tm, "保存");
        returnTo(tl, tm);
        until(() -> texts(row(lv, 1)).contains("开户行：建设银行北京分行"));

        delete(lv, 0);
        until(() -> lv.getCount() == 1);
        assertEquals("删除成功", toast());

        lv.performItemClick(row(lv, 0), 0, 0);
        returnTo(od, tl);
        assertEquals("公司名称：新公司", textOf(od, R.id.tax_company_name_tv));
        assertEquals("开户行：建设银行北京分行", textOf(od, R.id.tax_bank_tv));
        // Pickup is the default delivery mode, so a plate is needed. 代采 stays off, so the picked
        // invoice is required and is sent.
        type(od, R.id.plate_et, "津B00002");
        submit(od, R.id.zhifu_tv2);
        List<String> order = serverOrder("o3005");
        assertTrue(order.toString(), order.containsAll(List.of("公司名称：新公司", "开户银行：建设银行北京分行")));
    }

    /** Each missing item toasts its message and shows no confirm dialog; 代采 turns the invoice off. */
    @Test
    public void orderFormChecks() {
        OrderDetailActivity od = orderScreen("g101");
        // The amount check runs before any other check.
        type(od, R.id.amount_et, "0");
        click(od, R.id.zhifu_tv);
        assertEquals("至少购买1件商品", toast());
        type(od, R.id.amount_et, "1");
        // Pickup defaults to the load-and-pay payment mode.
        assertEquals("装车打款", textOf(od, R.id.payment_tv));
        click(od, R.id.zhifu_tv);
        assertEquals("请填写自提车牌号", toast());
        click(od, R.id.songhuo_btn);
        // Delivery shows the empty-address hint and hides the plate field.
        assertEquals(View.VISIBLE, od.findViewById(R.id.address_empty_tv).getVisibility());
        assertEquals(View.GONE, od.findViewById(R.id.plate_layout).getVisibility());
        click(od, R.id.zhifu_tv);
        assertEquals("请选择送货地址", toast());
        click(od, R.id.ziti_btn);
        type(od, R.id.plate_et, "津A00001");
        click(od, R.id.zhifu_tv);
        // The invoice check comes last. None of these failing checks opens the confirm dialog.
        assertEquals("请选择开票信息", toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        CheckBox entrust = od.findViewById(R.id.entrust_cb);
        // Turning on 代采 shows its hint and hides the empty-invoice hint.
        entrust.setChecked(true);
        assertEquals(View.VISIBLE, od.findViewById(R.id.entrust_hint_tv).getVisibility());
        assertEquals(View.GONE, od.findViewById(R.id.tax_empty_tv).getVisibility());
        click(od, R.id.tax_layout);
        // With 代采 on, tapping the invoice row starts nothing.
        assertNull(shadowOf(od).getNextStartedActivity());
        entrust.setChecked(false);
        assertEquals(View.VISIBLE, od.findViewById(R.id.tax_empty_tv).getVisibility());
        click(od, R.id.tax_layout);
        assertEquals(TaxListActivity.class.getName(), shadowOf(od).getNextStartedActivity().getComponent().getClassName());

        // Cancel on the confirm dialog sends nothing; a server refusal is toasted and no checkout opens.
        entrust.setChecked(true);
        // 501 exceeds the stock of 500. The form's checks let it through, and only the server
        // refuses it.
        type(od, R.id.amount_et, "501");
        click(od, R.id.zhifu_tv);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定下单吗？", shadowOf(confirm).getMessage().toString());
        // The negative button closes the dialog without sending anything, so the next tap shows a
        // new dialog.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(od, R.id.zhifu_tv);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "库存不足".equals(toast()));
        assertNull(shadowOf(od).getNextStartedActivity());
    }

    /** The deposit: fixed for djfs "0", per ton at the first count, none (the other bottom bar) without dj. */
    @Test
    public void depositTotals() {
        OrderDetailActivity fixed = orderScreen("g103");
        // Reducing at 1 keeps the amount at 1, the minimum.
        click(fixed, R.id.amount_reduce_iv);
        assertEquals("1", textOf(fixed, R.id.amount_et));
        click(fixed, R.id.amount_add_iv);
        assertEquals("2", textOf(fixed, R.id.amount_et));
        // The deposit for g103 stays 5000 at 2 tons, so it does not depend on the amount.
        assertEquals("￥5000", textOf(fixed, R.id.goods_price_price));
        type(fixed, R.id.plate_et, "津A00003");
        ((CheckBox) fixed.findViewById(R.id.entrust_cb)).setChecked(true);
        // The checkout gets the deposit as a string with two decimals in its `price` extra.
        assertEquals("5000.00", submit(fixed, R.id.zhifu_tv).getIntent().getStringExtra("price"));

        OrderDetailActivity perTon = orderScreen("g101");
        type(perTon, R.id.plate_et, "津A00004");
        ((CheckBox) perTon.findViewById(R.id.entrust_cb)).setChecked(true);
        // Per-ton deposit for g101 at the starting amount of 1 ton: 1 × 200 = 200, as the
        // `totalFee` of the `PayGoods` passed on.
        assertEquals((Double) 200.0, ((PayGoods) submit(perTon, R.id.zhifu_tv).getIntent().getSerializableExtra("goods")).totalFee);

        OrderDetailActivity none = orderScreen("g102");
        // Goods without a deposit hide the first bottom bar and show the second.
        assertEquals(View.GONE, none.findViewById(R.id.submit_layout).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.submit_layout2).getVisibility());
    }

    // ---- helpers ----

    /** Opens the goods' detail screen and taps 购买. */
    private OrderDetailActivity orderScreen(String goodsId) {
        detail = open(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", goodsId));
        View root = detail.findViewById(R.id.scroll_layout);
        // The scroll layout becomes visible only once the goods have loaded, so 购买 is tapped after
        // that.
        until(() -> root.getVisibility() == View.VISIBLE);
        click(detail, R.id.buy);
        return next(OrderDetailActivity.class);
    }

    /** Taps the given submit bar, confirms, and opens the CheckOutActivity started with the server's answer. */
    private static CheckOutActivity submit(OrderDetailActivity od, int bar) {
        click(od, bar);
        // The confirm dialog must appear; a null here means a form check failed instead.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定下单吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // `peek` waits without taking the intent, so `next` can still take and check it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(CheckOutActivity.class);
    }

    /** The order as OrderActivity shows it from the server (detail tab). */
    private static List<String> serverOrder(String id) {
        OrderActivity oa = open(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("id", id));
        // The quantity line appears only on the detail tab once the order has loaded, so the wait
        // keys on that line.
        click(oa, R.id.order_tab_detail);
        until(() -> texts(oa.getWindow().getDecorView()).stream().anyMatch(s -> s.startsWith("数量: ")));
        return texts(oa.getWindow().getDecorView());
    }

    /** Long press → 删除 → 确认. */
    private static void delete(ListView lv, int position) {
        // Calls the long-click listener directly with the laid-out row, which opens the options
        // menu.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, position), position, position);
        // Picks the first menu item, then idles so the confirm dialog is shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Hands a finished screen's result to the screen that started it, as the system would. */
    private static void returnTo(Activity caller, Activity done) {
        // Waits for the finish, then passes on the finished screen's result code and data.
        until(done::isFinishing);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Idles so whatever the caller starts in response, such as a reload, runs before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView lv, int position) {
        // A `ListView` creates child views only after layout; 1920 pixels is tall enough for the
        // rows used here.
        lv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible position, so the adapter position is shifted
        // by it. A position without a child gives null.
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the title-bar action showing the label. */
    private static void tap(Activity a, String label) {
        // The label is searched across the whole window, so the first view with exactly this text
        // is clicked.
        View v = find(a.getWindow().getDecorView(), label);
        // Idles before the click so pending work is done, and after it so the handler's own posts
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
