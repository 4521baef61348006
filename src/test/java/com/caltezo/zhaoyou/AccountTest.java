/*
 * Robolectric tests that drive the account screens through their views against Harness's stub
 * server, calling Harness.fresh before each test. Steps that depend on background work wait with
 * until on a condition; settle and idleMainLooper run queued main-thread work. Checks then read
 * toasts, started activities, sent broadcasts and the stub's stored records through field.
 * Logged-in tests use Harness.login; the SEED account's stored name, company and password are
 * relied on across tests.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.click;
import static com.caltezo.zhaoyou.Harness.field;
import static com.caltezo.zhaoyou.Harness.find;
import static com.caltezo.zhaoyou.Harness.next;
import static com.caltezo.zhaoyou.Harness.open;
import static com.caltezo.zhaoyou.Harness.settle;
import static com.caltezo.zhaoyou.Harness.text;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.caltezo.zhaoyou.ui.activities.FeedbackActivity;
import com.caltezo.zhaoyou.ui.activities.LoginActivity;
import com.caltezo.zhaoyou.ui.activities.MainActivity2;
import com.caltezo.zhaoyou.ui.activities.ProfileActivity;
import com.caltezo.zhaoyou.ui.activities.PwdForgottenActivity;
import com.caltezo.zhaoyou.ui.activities.Register1Activity;
import com.caltezo.zhaoyou.ui.activities.Register2Activity;
import com.caltezo.zhaoyou.ui.activities.SettingsActivity;
import com.caltezo.zhaoyou.ui.activities.TextEditActivity;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The account: login and its gate, register, password reset, personal page, settings, feedback, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The tests treat this number as an existing account with password abc123, name 张三 and company
     * 测试公司.
     */
    static final String SEED = "13800000000";

    @Before
    public void fresh() throws Exception {
        Harness.fresh();
    }

    @Test
    public void loginGateThenLoginUploadsTokenAndOpensTabs() {
        MainActivity2 main = open(MainActivity2.class);
        // Tab 2 while logged out must toast and start LoginActivity.
        tab(main, 2);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), startedClass());
        // Tab 1 is gated as well and the host stays on tab 0.
        tab(main, 1);
        assertEquals(0, main.mTabHost.getCurrentTab());
        // Takes the LoginActivity the gate started.
        LoginActivity login = next(LoginActivity.class);

        // wrong credentials: the server's message, the screen stays
        submitLogin(login, SEED, "abc999");
        // A wrong password toasts the server's message and leaves the screen open.
        until(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        submitLogin(login, SEED, "abc123");
        until(login::isFinishing);
        assertEquals("登录成功", toast());
        // The push token must exist locally before checking that the server stored it.
        String token = XGPushConfig.getToken(RuntimeEnvironment.getApplication());
        assertFalse(token.isEmpty());
        // Login must both store the push token on SEED's record and broadcast LOGIN_RECEIVE.
        until(() -> token.equals(field(user(SEED), "token")) && broadcast("LOGIN_RECEIVE"));

        tab(main, 1);
        assertEquals(1, main.mTabHost.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity2.TAB1).isAdded());
        tab(main, 2);
        assertEquals(2, main.mTabHost.getCurrentTab());
        until(() -> "张三".equals(text(main.getWindow().getDecorView(), R.id.personal_user_name_tv)));
        assertEquals("测试公司", text(main.getWindow().getDecorView(), R.id.personal_company_name_tv));
        // Once logged in, tapping the tabs starts no further activity.
        assertNull(startedClass());
    }

    @Test
    public void registerInTwoStepsThenLogIn() {
        String mobile = "13900000001";
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_to_register);
        Register1Activity r1 = next(Register1Activity.class);
        type(r1, R.id.reg_mobile_et, mobile);
        click(r1, R.id.reg_code_btn);
        until(() -> ("验证码已发送至 " + mobile).equals(toast()));
        // After a successful send the code button stays disabled for the countdown.
        assertFalse(r1.findViewById(R.id.reg_code_btn).isEnabled());
        // The code is taken from the stub server, standing where an SMS would arrive.
        type(r1, R.id.reg_code_et, Harness.SERVER.codeFor(mobile));
        type(r1, R.id.reg_pwd_et, "pass99");
        click(r1, R.id.reg_next_btn);

        Register2Activity r2 = next(Register2Activity.class);
        View register = r2.findViewById(R.id.reg_register_btn);
        // Register stays disabled until both name and company are valid.
        assertFalse(register.isEnabled());
        type(r2, R.id.reg_real_name_et, "李四");
        assertFalse(register.isEnabled());
        type(r2, R.id.reg_company_name_et, "四海贸易");
        assertTrue(register.isEnabled());
        click(r2, R.id.reg_register_btn);
        until(r2::isFinishing);
        assertEquals("注册成功", toast());
        // A completed registration must also finish Register1Activity and the LoginActivity below
        // it.
        until(() -> r1.isFinishing() && login.isFinishing());

        LoginActivity again = open(LoginActivity.class);
        submitLogin(again, mobile, "pass99");
        until(again::isFinishing);
        // The stub stores name and company under xm and gs.
        assertEquals("李四", field(user(mobile), "xm"));
        assertEquals("四海贸易", field(user(mobile), "gs"));
    }

    @Test
    public void resetPasswordWithCountdown() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_to_pwd_forgotten);
        PwdForgottenActivity pwd = next(PwdForgottenActivity.class);
        TextView verify = pwd.findViewById(R.id.pwd_verify_btn);
        View submit = pwd.findViewById(R.id.pwd_submit_btn);
        type(pwd, R.id.pwd_mobile_et, SEED);
        click(pwd, R.id.pwd_verify_btn);
        until(() -> !verify.isEnabled());
        assertEquals("验证码已发送至 " + SEED, toast());
        // The first label reads 59, not 60.
        assertEquals("59秒后重试", verify.getText().toString());
        for (int n = 58; n > 0; n--) {   // one tick a second of looper time
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(n + "秒后重试", verify.getText().toString());
            assertFalse(verify.isEnabled());
        }
        // The 60th tick reaches zero and restores both label and button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("获取验证码", verify.getText().toString());
        assertTrue(verify.isEnabled());

        type(pwd, R.id.pwd_verify_code_et, Harness.SERVER.codeFor(SEED));
        type(pwd, R.id.pwd_password_et, "newpw1");
        // Submit stays disabled until the confirmation field is filled.
        assertFalse(submit.isEnabled());
        type(pwd, R.id.pwd_confirm_pwd_et, "newpw2");
        click(pwd, R.id.pwd_submit_btn);
        assertEquals("两次输入的密码不一致", toast());
        type(pwd, R.id.pwd_confirm_pwd_et, "newpw1");
        assertTrue(submit.isEnabled());
        click(pwd, R.id.pwd_submit_btn);
        until(pwd::isFinishing);
        assertEquals("密码重置成功", toast());

        LoginActivity again = open(LoginActivity.class);
        submitLogin(again, SEED, "abc123");
        // After a reset the old password must fail.
        until(() -> "密码错误".equals(toast()));
        submitLogin(again, SEED, "newpw1");
        until(again::isFinishing);
    }

    @Test
    public void personalPageShowsAndEditsProfile() {
        Harness.login();
        MainActivity2 main = open(MainActivity2.class);
        tab(main, 2);
        View page = main.getWindow().getDecorView();
        until(() -> "张三".equals(text(page, R.id.personal_user_name_tv)));
        assertEquals("测试公司", text(page, R.id.personal_company_name_tv));

        click(main, R.id.personal_profile);
        // ProfileActivity is started for result, so its request intent is reused to open a real
        // instance.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ProfileActivity profile = open(ProfileActivity.class, request);
        assertEquals("张三", text(profile.getWindow().getDecorView(), R.id.profile_real_name_et));
        assertEquals(SEED, text(profile.getWindow().getDecorView(), R.id.profile_mobile_tv));
        type(profile, R.id.profile_real_name_et, "王五");
        type(profile, R.id.profile_company_name_et, "五洲石化");
        tapTitle(profile, "保存");
        until(profile::isFinishing);
        assertEquals("修改成功", toast());
        // RESULT_OK is what tells the personal page to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        Object user = user(SEED);
        assertEquals("王五", field(user, "xm"));
        assertEquals("五洲石化", field(user, "gs"));

        // Delivering the result to main updates the page at once, without reopening it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("王五", text(page, R.id.personal_user_name_tv));
        assertEquals("五洲石化", text(page, R.id.personal_company_name_tv));
    }

    @Test
    public void settingsToggleIsSavedOrPutBack() throws Exception {
        Harness.login();
        SettingsActivity first = open(SettingsActivity.class);
        ListView list = first.findViewById(R.id.settings_list_view);
        until(() -> list.getAdapter().getCount() == 3);
        assertEquals(List.of("接收推送消息", "订单状态提醒", "优惠活动通知"),
                List.of(rowName(list, 0), rowName(list, 1), rowName(list, 2)));
        // SEED's stored defaults: push and order reminders on, promo off.
        assertEquals(List.of(true, true, false), List.of(checked(list, 0), checked(list, 1), checked(list, 2)));

        row(list, 2).findViewById(R.id.cb).performClick();
        // Row 2 maps to the promo key of the stored settings map.
        until(() -> Boolean.TRUE.equals(((Map<?, ?>) field(user(SEED), "settings")).get("promo")));
        settle();
        assertTrue(checked(list, 2));

        // A second instance must read the saved state back from the server.
        SettingsActivity reopened = open(SettingsActivity.class);
        ListView list2 = reopened.findViewById(R.id.settings_list_view);
        until(() -> list2.getAdapter().getCount() == 3);
        assertTrue(checked(list2, 2));

        // the session is gone on the server: the save fails and the toggle goes back
        Harness.SERVER.reset();
        row(list2, 0).findViewById(R.id.cb).performClick();
        until(() -> "请先登录".equals(toast()));
        settle();
        // Row 0 was on and the click tried to turn it off; the failed save puts it back on.
        assertTrue(checked(list2, 0));
        assertFalse(reopened.mLoadingDialog.isShowing());
        // The failed save also starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), startedClass());
    }

    @Test
    public void feedbackIsStoredAndScreenCloses() {
        Harness.login();
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // Empty text is rejected with a toast and the screen stays.
        tapTitle(feedback, "发送");
        assertEquals("说点什么吧", toast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_et, "希望增加夜间提油");
        tapTitle(feedback, "发送");
        until(feedback::isFinishing);
        assertEquals("提交成功，感谢您的支持", toast());
        // Feedback is stored as a list of texts on the user.
        assertEquals(List.of("希望增加夜间提油"), field(user(SEED), "feedback"));
    }

    @Test
    public void logoutEndsSessionAndGatesTabsAgain() {
        Harness.login();
        MainActivity2 main = open(MainActivity2.class);
        tab(main, 2);
        click(main, R.id.personal_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出登录", shadowOf(dialog).getTitle().toString());
        assertEquals("确定要退出当前账号？", shadowOf(dialog).getMessage().toString());
        // Confirming must restart MainActivity2 with CLEAR_TOP and leave no server session.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(((Map<?, ?>) field(shop(), "sessions")).isEmpty());

        // Opens main from the returned intent to check it starts on tab 0 and is gated again.
        MainActivity2 again = open(MainActivity2.class, home);
        assertEquals(0, again.mTabHost.getCurrentTab());
        tab(again, 1);
        assertEquals("请先登录", toast());
        assertEquals(0, again.mTabHost.getCurrentTab());
        next(LoginActivity.class);
    }

    @Test
    public void textEditReturnsTypedText() {
        // FeedbackActivity serves only as a caller for the result.
        Activity caller = open(FeedbackActivity.class);
        // The title, initial text and hint passed here are what the asserts below read back.
        TextEditActivity.modify(caller, 7, "修改姓名", "张三", "请输入姓名");
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        TextEditActivity edit = open(TextEditActivity.class, request);
        assertTrue(texts(edit.getWindow().getDecorView()).contains("修改姓名"));
        TextView et = edit.findViewById(R.id.text);
        assertEquals("张三", et.getText().toString());
        assertEquals("请输入姓名", et.getHint().toString());
        type(edit, R.id.text, "李四");
        tapTitle(edit, "保存");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The typed text comes back in the result.text extra.
        assertEquals("李四", shadowOf(edit).getResultIntent().getStringExtra("result.text"));
    }

    /** Mobile, password and code rules as LoginActivity and Register1Activity apply them. */
    @Test
    public void loginAndRegisterToastTheInputRules() {
        LoginActivity login = open(LoginActivity.class);
        // Ten digits fail the mobile rule before the password is checked.
        submitLogin(login, "1380000000", "abc123");
        assertEquals("手机号格式不正确", toast());
        // Five characters fall below the six-character password minimum.
        submitLogin(login, SEED, "abc12");
        assertEquals("密码格式不正确", toast());
        assertFalse(login.mLoadingDialog.isShowing());
        settle();
        assertEquals(2, ShadowToast.shownToastCount());   // no server answer: nothing was sent
        assertFalse(login.isFinishing());

        Register1Activity r1 = open(Register1Activity.class);
        type(r1, R.id.reg_mobile_et, "1390000000");
        click(r1, R.id.reg_code_btn);
        assertEquals("输入的电话号码有误", toast());
        type(r1, R.id.reg_mobile_et, "13900000001");
        // Three digits fall below the 4 to 6 digit code rule, so nextClick stops before starting
        // Register2Activity.
        type(r1, R.id.reg_code_et, "123");
        type(r1, R.id.reg_pwd_et, "pass99");
        click(r1, R.id.reg_next_btn);
        assertEquals("验证码格式不正确", toast());
        assertNull(startedClass());
        settle();
        // The stub holds no code for the invalid number, so no request reached it.
        assertNull(Harness.SERVER.codeFor("1390000000"));
    }

    /** Name and company rules as the register button follows them; the reset screen's mobile rule. */
    @Test
    public void registerAndResetButtonsFollowTheInputRules() {
        Register2Activity r2 = open(Register2Activity.class);
        View register = r2.findViewById(R.id.reg_register_btn);
        // One Chinese character falls below the two-character name minimum.
        type(r2, R.id.reg_real_name_et, "李");
        type(r2, R.id.reg_company_name_et, "测试公司");
        assertFalse(register.isEnabled());
        // The click still yields the rule's toast.
        click(r2, R.id.reg_register_btn);
        assertEquals("输入的姓名有误", toast());
        type(r2, R.id.reg_real_name_et, "李四");
        // One character falls below the company minimum of two.
        type(r2, R.id.reg_company_name_et, "测");
        assertFalse(register.isEnabled());
        click(r2, R.id.reg_register_btn);
        assertEquals("输入的公司名称有误", toast());

        PwdForgottenActivity pwd = open(PwdForgottenActivity.class);
        type(pwd, R.id.pwd_mobile_et, "1380000000");
        click(pwd, R.id.pwd_verify_btn);
        assertEquals("输入的电话号码有误", toast());
        // An invalid number leaves the verify button enabled, since no countdown starts.
        assertTrue(pwd.findViewById(R.id.pwd_verify_btn).isEnabled());
    }

    // ---- helpers ----

    static void submitLogin(LoginActivity login, String mobile, String pwd) {
        type(login, R.id.login_mobile_et, mobile);
        type(login, R.id.login_pwd_et, pwd);
        click(login, R.id.login_submit);
    }

    /** Taps a tab of MainActivity2's tab bar, as a user would. */
    static void tab(MainActivity2 main, int index) {
        // Idles before and settles after, so the tab change and any gate it triggers have run.
        ShadowLooper.idleMainLooper();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        settle();
    }

    /** Class name of the next activity the app started (consumed), or null. */
    static String startedClass() {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static boolean broadcast(String action) {
        // Matches any broadcast sent so far in the test, not only the latest.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()));
    }

    /** Clicks the title-bar action showing this label. */
    static void tapTitle(Activity a, String label) {
        View v = find(a.getWindow().getDecorView(), label);
        v.performClick();
        // Runs the work the click posted before the caller checks results.
        ShadowLooper.idleMainLooper();
    }

    static View row(ListView list, int pos) {
        // Builds a fresh row from the adapter rather than reading an on-screen child, so it shows
        // the adapter's current data.
        return list.getAdapter().getView(pos, null, list);
    }

    static String rowName(ListView list, int pos) {
        return text(row(list, pos), R.id.name);
    }

    static boolean checked(ListView list, int pos) {
        ImageView cb = row(list, pos).findViewById(R.id.cb);
        // Checked state is read from the drawable resource the cb image was created from.
        return shadowOf(cb.getDrawable()).getCreatedFromResId() == R.drawable.rb_checked;
    }

    /** The stub server's in-memory state (it offers no read call for tokens, feedback or sessions). */
    static Object shop() {
        return field(Harness.SERVER, "shop");
    }

    static Object user(String mobile) {
        // Users are keyed by mobile number.
        return ((Map<?, ?>) field(shop(), "users")).get(mobile);
    }
}
