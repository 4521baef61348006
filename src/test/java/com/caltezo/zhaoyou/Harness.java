package com.caltezo.zhaoyou;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.zhaoyou.manager.ManagerFactory;
import com.caltezo.zhaoyou.net.http.client.HttpClientRequest;
import com.caltezo.zhaoyou.ui.activities.LoginActivity;
import com.caltezo.zhaoyou.ui.views.PullRefreshListview;
import com.tencent.android.tpush.XGPushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests and the start command: the stub server, and ways to drive and read screens. */
public final class Harness {
    public static final StubServer SERVER = StubServer.start("stubs/server/seed.json");

    static {
        System.setProperty("zhaoyou.server", SERVER.baseUrl());
    }

    private Harness() {
    }

    /**
     * Starts each test as a new process would: the server back at its seed data, and no manager or
     * HTTP client cached with an earlier test's context.
     */
    public static void fresh() throws Exception {
        SERVER.reset();
        for (Field cache : new Field[] {ManagerFactory.class.getDeclaredField("mManagerFactory"),
                HttpClientRequest.class.getDeclaredField("instance")}) {
            cache.setAccessible(true);
            cache.set(null, null);
        }
    }

    /** Runs the main looper, letting worker threads answer, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish: runs the looper for a short while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        until(() -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the activity the app started last, as the system would, or returns null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        return open(expected, intent);
    }

    /** Logs the seed user in through LoginActivity, as a user would, and waits until it closes. */
    public static void login() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_mobile_et, "13800000000");
        type(login, R.id.login_pwd_et, "abc123");
        click(login, R.id.login_submit);
        until(login::isFinishing);
        settle();
    }

    /** Taps a notification whose message is this id, for the open screen, which comes back to the front. */
    public static void push(ActivityController<? extends Activity> c, String id) {
        c.pause();
        XGPushManager.deliverClick(c.get().getClass(), "{\"message\":\"" + id + "\"}");
        c.resume();
    }

    /** Drags a pull-to-refresh list down (at its top) or up (at its end), and waits for the reply. */
    public static void pull(View list, boolean down) {
        PullRefreshListview plv = (PullRefreshListview) list;
        // laid out tall enough to show every row, so the list sits at both its start and its end
        plv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        plv.layout(0, 0, 480, 6000);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++)
            plv.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, 3000 + (down ? 1 : -1) * Math.min(i, 2) * 200, 0));
        assertTrue("pull not taken", plv.isRefreshing());
        until(() -> !plv.isRefreshing());
    }

    /** The view under v that shows exactly this label, or null. */
    public static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) return hit;
            }
        return null;
    }

    /** A private field's value, e.g. the stub server's state, which offers no read call. */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every shown text under a view, depth first. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
