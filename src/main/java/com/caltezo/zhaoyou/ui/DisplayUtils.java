/*
 * Converts density-independent pixels to whole pixels by scaling with display density and rounding
 * to nearest, so 3 dp at density 1.5 gives 5.
 */
package com.caltezo.zhaoyou.ui;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
