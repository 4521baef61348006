package com.caltezo.zhaoyou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App-wide constants and small helpers.
 */
public class Utils {
    /** API access key and secret used to sign requests; the real values are not in the repo. */
    public static String ak = "";
    public static String sk = "";
    /** Customer-service number, set from the server config (kfdh). */
    public static String SERVICE_PHONE;

    /** Hides the soft keyboard of the given activity. */
    public static void hideInput(Context context) {
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the dialer with the number filled in; an empty number does nothing. */
    public static void call(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        context.startActivity(intent);
    }

    public static void callService(Context context) {
        call(context, SERVICE_PHONE);
    }

    public static void callPhoneService(Context context, String number) {
        call(context, number);
    }
}
