package com.caltezo.zhaoyou;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a device: Robolectric's default TabHost shadow fires the tab
 * listener for setCurrentTab(0) on a TabHost that has no tabs yet, which a device never does.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec run its own code too. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
