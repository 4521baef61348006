// Stand-in for the XG (信鸽) push SDK, which no registry here serves. Plain and offline: the
// registration token is a random value made once per install by XGPushManager.registerPush and
// kept in the app's SharedPreferences; it is empty before that.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    static final String KEY_TOKEN = "token";

    public static void enableDebug(Context context, boolean enable) {
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }
}
