// Stand-in for the XG (信鸽) push SDK (see XGPushConfig). No network and no notifications: a test
// simulates a tap on a notification with deliverClick, and the next matching activity to call
// onActivityStarted receives it once.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class XGPushManager {
    /** Pending clicks by target activity class name. */
    private static final Map<String, String> sClicks = new HashMap<>();

    /** Makes this install's token on first call. */
    public static void registerPush(Context context) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        if (!prefs.contains(XGPushConfig.KEY_TOKEN)) {
            String token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).commit();
        }
    }

    /** Simulates a tap on a notification that opens {@code target} with this custom content. */
    public static synchronized void deliverClick(Class<? extends Activity> target, String customContent) {
        sClicks.put(target.getName(), customContent);
    }

    /** Returns and consumes the click delivered for this activity, or null. */
    public static synchronized XGPushClickedResult onActivityStarted(Activity activity) {
        String content = sClicks.remove(activity.getClass().getName());
        return content == null ? null : new XGPushClickedResult(content);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
