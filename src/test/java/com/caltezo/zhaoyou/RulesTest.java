/*
 * Robolectric tests that run the app's managers against the stub server, which Harness.fresh()
 * sets up before each test. They check four rules. Submit signs each request, and sk is never
 * sent. The reply state picks onSucceed or onError. A not-logged-in reply clears the session and
 * opens LoginActivity. Destroyed managers are rebuilt and still work, and a task that throws ends
 * in onError. Replies may come from another thread, so each test records them in a Probe and waits
 * for it with Harness.until.
 */
package com.caltezo.zhaoyou;

import static com.caltezo.zhaoyou.Harness.toast;
import static com.caltezo.zhaoyou.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.caltezo.zhaoyou.entity.CommonParamsEntity;
import com.caltezo.zhaoyou.entity.ProfileEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.manager.BaseManager;
import com.caltezo.zhaoyou.manager.ManagerFactory;
import com.caltezo.zhaoyou.manager.ProtocolManager;
import com.caltezo.zhaoyou.net.http.ActionListener;
import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.HttpMethodType;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.net.thread.Executable;
import com.caltezo.zhaoyou.net.thread.ThreadHelper;
import com.caltezo.zhaoyou.ui.activities.LoginActivity;
import com.caltezo.zhaoyou.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/** The rules the screens rest on: request signing, the reply envelope, task errors. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** Records which of onSucceed/onError a callback got, from whatever thread. */
    static final class Probe<T> extends Callback<T> {
        /**
         * Stays null until either callback runs. The fields are volatile so that a write from the
         * worker or main thread is seen by the test thread that polls done().
         */
        volatile Boolean succeeded;
        volatile Object value;

        @Override
        protected void onSucceed(T result) {
            // value is written before the volatile succeeded. So once done() sees succeeded set,
            // value already holds the result.
            value = result;
            succeeded = true;
        }

        @Override
        protected void onError(Object result) {
            value = result;
            succeeded = false;
        }

        /**
         * Passed to Harness.until as the condition to wait for. It is true after either callback,
         * so a failure also ends the wait.
         */
        boolean done() {
            return succeeded != null;
        }
    }

    @Before
    public void fresh() throws Exception {
        Harness.fresh();
    }

    @Test
    public void submitSignsEachRequestWithMd5OfAkSkAndTimestamp() throws Exception {
        // ak and sk are static fields shared by every test. The originals are saved here and put
        // back in the finally block, so later tests get the real keys even when an assertion
        // fails.
        String ak = Utils.ak, sk = Utils.sk;
        Utils.ak = "test-ak";
        Utils.sk = "test-sk";
        try {
            ProtocolManager pm = manager(ProtocolManager.class);
            HttpAction action = new HttpAction(HttpMethodType.GET_COMMON_PARAMS);
            // Caller values under the signed names are replaced.
            action.putString("ak", "forged");
            // Both forged values must be gone after submit. The asserts below see the manager's ak
            // and a freshly computed sign instead.
            action.putString("sign", "forged");
            Probe<CommonParamsEntity> reply = new Probe<>();
            // Forwards into the Probe so until can wait on it. A failure becomes "errCode errMsg",
            // which the final assertion shows as its message.
            action.setListener(new ActionListener<CommonParamsEntity>() {
                @Override
                public void onSuccess(CommonParamsEntity data) {
                    reply.onSucceed(data);
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    reply.onError(errCode + " " + errMsg);
                }
            });
            // Taken before submit, so the sent timestamp, in milliseconds, must lie between this
            // and the time of the check.
            long before = System.currentTimeMillis();
            pm.submit(action);
            // Read right after submit returns, before any reply. So the signed params must already
            // be in the action by then.
            Map<String, String> sent = action.getParams();
            assertEquals("test-ak", sent.get("ak"));
            assertFalse("sk must never be sent", sent.containsKey("sk") || sent.containsValue("test-sk"));
            long ts = Long.parseLong(sent.get("timestamp"));
            assertTrue(ts >= before && ts <= System.currentTimeMillis());
            String plain = "ak=test-ak&sk=test-sk&timestamp=" + ts;
            // Signum 1 makes the digest a positive number, and %032x pads it to 32 hex digits. A
            // digest whose first byte is 0x0a therefore gives "0a…", not a 31-digit "a…".
            String md5 = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))));
            assertEquals(md5, sent.get("sign"));
            // The signed request really goes out and its reply comes back on the main thread.
            until(reply::done);
            assertEquals(String.valueOf(reply.value), Boolean.TRUE, reply.succeeded);
        } finally {
            Utils.ak = ak;
            Utils.sk = sk;
        }
    }

    @Test
    public void replyStateDecidesBetweenSucceedWithDataAndError() {
        AccountManager am = manager(AccountManager.class);
        Probe<Void> wrong = new Probe<>();
        // A rejected password must reach onError with the server's message. It must not log in or
        // start any activity.
        am.login("13800000000", "wrong1", false, wrong);
        until(wrong::done);
        assertEquals(false, wrong.succeeded);
        assertEquals("密码错误", wrong.value);
        assertFalse(am.checkLogin(false));
        assertNull("only NO_LOGIN opens the login screen", shadowOf(app()).getNextStartedActivity());

        Probe<Void> right = new Probe<>();
        // The same phone with the password the stub server accepts. Its seeded profile is checked
        // below.
        am.login("13800000000", "abc123", false, right);
        until(right::done);
        assertEquals(true, right.succeeded);
        assertTrue(am.checkLogin(false));
        Probe<ProfileEntity> me = new Probe<>();
        am.getUserProfile(me);
        until(me::done);
        assertEquals(true, me.succeeded);
        ProfileEntity p = (ProfileEntity) me.value;
        assertEquals("张三", p.xm);
        assertEquals("测试公司", p.gs);
        assertEquals("13800000000", p.sj);
    }

    @Test
    public void noLoginReplyClearsSessionAndOpensLogin() throws Exception {
        AccountManager am = manager(AccountManager.class);
        Probe<Void> in = new Probe<>();
        am.login("13800000000", "abc123", false, in);
        until(in::done);
        assertTrue(am.checkLogin(false));
        // The app keeps its cookie, so the next request carries a session the server no longer
        // knows. That draws the not-logged-in reply.
        Harness.SERVER.reset(); // the server forgets the session; the app still holds its cookie

        Probe<ProfileEntity> me = new Probe<>();
        am.getUserProfile(me);
        until(me::done);
        assertEquals(false, me.succeeded);
        assertEquals("请先登录", me.value);
        // The same message is also shown as a toast.
        assertEquals("请先登录", toast());
        assertFalse(am.checkLogin(false));
        // The "cookie" preferences file must be emptied along with the login state.
        assertTrue(app().getSharedPreferences("cookie", 0).getAll().isEmpty());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void destroyedManagersAreBuiltAgainAndServe() {
        AccountManager before = manager(AccountManager.class);
        // After destroy, getManager must build a new AccountManager, so assertNotSame holds. The
        // request below proves the new one can still reach the server.
        ManagerFactory.getInstance().destroy();
        AccountManager after = manager(AccountManager.class);
        assertNotSame(before, after);
        Probe<CommonParamsEntity> reply = new Probe<>();
        after.getCommonParams(reply);
        until(reply::done);
        assertEquals(true, reply.succeeded);
    }

    @Test
    public void taskThatThrowsEndsInOnError() {
        IllegalStateException boom = new IllegalStateException("boom");
        Probe<Object> cb = new Probe<>();
        // The exception thrown inside execute must come back to onError as the same object.
        // assertEquals on an exception compares identity, because exceptions do not override
        // equals.
        ThreadHelper.execute(new Executable<Object>() {
            @Override
            public Object execute() {
                throw boom;
            }
        }, cb);
        until(cb::done);
        assertEquals(false, cb.succeeded);
        assertEquals(boom, cb.value);
    }

    /** A manager as the app gets it: built with the Activity that first asks for it. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseManager> T manager(Class<T> type) {
        // Each call opens a new Activity through Harness and passes it to the factory.
        return (T) ManagerFactory.getInstance().getManager(Harness.open(Activity.class), type);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
