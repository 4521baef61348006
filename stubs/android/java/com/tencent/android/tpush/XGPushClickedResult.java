// Stand-in for the XG (信鸽) push SDK (see XGPushConfig): the notification click an activity
// receives from XGPushManager.onActivityStarted.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The notification's custom key-values as JSON. */
    public String getCustomContent() {
        return customContent;
    }
}
