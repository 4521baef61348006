/*
 * Hosts three tabs whose real content is swapped as fragments inside contentFl, while the TabHost
 * itself shows only empty placeholder views. On a tab change, the listener first refuses the order
 * and personal tabs when no one is logged in, returns to the previous tab and opens LoginActivity.
 * Otherwise it detaches every existing tab fragment and then attaches or adds the chosen one in a
 * single transaction. Fragments are found by their tab id used as a tag, so each one stays in the
 * fragment manager across switches and is reattached rather than rebuilt. onCreate also requests
 * common parameters and ignores the result.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.CommonParamsEntity;
import com.caltezo.zhaoyou.manager.AccountManager;
import com.caltezo.zhaoyou.net.thread.Callback;
import com.caltezo.zhaoyou.ui.fragments.FirstPageFragment;
import com.caltezo.zhaoyou.ui.fragments.OrderFragment;
import com.caltezo.zhaoyou.ui.fragments.PersonalFragment;

public class MainActivity2 extends BaseNetActivity {

    public static final String TAB0 = "first-page";
    public static final String TAB1 = "order";
    public static final String TAB2 = "personal";

    public TabHost mTabHost;

    FragmentManager mFragmentManager;
    FirstPageFragment mTab0Fragment;
    OrderFragment mTab1Fragment;
    PersonalFragment mTab2Fragment;

    /**
     * Index of the last tab shown, used to snap back when a guarded tab is refused.
     */
    int mCurrTab;
    static AccountManager mAccountManager;
    private static String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCustomLayout();
        setContentView(R.layout.activity_main2);
        mAccountManager = getManager(AccountManager.class);
        mAccountManager.getCommonParams(new Callback<CommonParamsEntity>() {

            @Override
            protected void onSucceed(CommonParamsEntity result) {
            }

            @Override
            protected void onError(Object error) {
            }
        });
        mFragmentManager = getSupportFragmentManager();

        initTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest intent rather
        // than the launch one.
        setIntent(intent);
    }

    private OnTabChangeListener mTabChangeListener = new OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            if((TAB1.equals(tabId) || TAB2.equals(tabId))
                && !mAccountManager.checkLogin(false)) {
                toast(getString(R.string.please_login));
                // Switching back to the previous index makes TabHost call this listener again with
                // that tab's id, which passes the guard.
                mTabHost.setCurrentTab(mCurrTab);
                Intent i = new Intent();
                i.setClass(mContext, LoginActivity.class);
                startActivity(i);
                return;
            }

            // A null result means that tab's fragment has never been added to the manager.
            mTab0Fragment = (FirstPageFragment) mFragmentManager.findFragmentByTag(TAB0);
            mTab1Fragment = (OrderFragment) mFragmentManager.findFragmentByTag(TAB1);
            mTab2Fragment = (PersonalFragment) mFragmentManager.findFragmentByTag(TAB2);

            FragmentTransaction ft = mFragmentManager.beginTransaction();

            // Detaching removes a fragment's view but keeps the fragment in the manager, so after
            // the commit only the chosen tab's view remains.
            if (mTab0Fragment != null)
                ft.detach(mTab0Fragment);
            if (mTab1Fragment != null)
                ft.detach(mTab1Fragment);
            if (mTab2Fragment != null)
                ft.detach(mTab2Fragment);

            if (tabId.equals(TAB0)) {
                transTab0(ft);
            }
            else if (tabId.equals(TAB1)) {
                transTab1(ft);
            }
            else if (tabId.equals(TAB2)) {
                transTab2(ft);
            }

            // Allowing state loss lets the switch go through even after the activity's state has
            // been saved, but then the change is not recorded in that saved state.
            ft.commitAllowingStateLoss();

            // Updated only after a switch that passed the guard, so a refused switch keeps
            // pointing at the last allowed tab.
            mCurrTab = mTabHost.getCurrentTab();
        }
    };

    private View getTabIndicator(String title, int icon) {
        // Inflated without a parent, so layout parameters on the XML root are not applied.
        View view = getLayoutInflater().inflate(R.layout.item_main_tab_indicator, null);
        ((TextView) view.findViewById(R.id.tabTitleTv)).setText("" + title);
        ((ImageView) view.findViewById(R.id.tabIconIv)).setImageResource(icon);

        return view;
    }

    private void initTab() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(mTabChangeListener);
        mTabHost.setCurrentTab(0);

        // Adding the first tab makes TabHost select index 0 and fire the listener with TAB0, which
        // adds FirstPageFragment; the two later tabs are added without changing the selection.
        TabSpec tab0Spec = mTabHost.newTabSpec(TAB0);
        tab0Spec.setIndicator(getTabIndicator("首页", R.drawable.tab_icon_0_selector));
        tab0Spec.setContent(new DummyTabContent(mContext));
        mTabHost.addTab(tab0Spec);

        TabSpec tab1Spec = mTabHost.newTabSpec(TAB1);
        tab1Spec.setIndicator(getTabIndicator("订单", R.drawable.tab_icon_1_selector));
        tab1Spec.setContent(new DummyTabContent(mContext));
        mTabHost.addTab(tab1Spec);

        TabSpec tab2Spec = mTabHost.newTabSpec(TAB2);
        tab2Spec.setIndicator(getTabIndicator("我的", R.drawable.tab_icon_2_selector));
        tab2Spec.setContent(new DummyTabContent(mContext));
        mTabHost.addTab(tab2Spec);
    }

    /**
     * The first visit adds a new fragment under tag TAB0; later visits reattach the detached
     * instance, which keeps its state. transTab1 and transTab2 follow the same pattern.
     */
    final void transTab0(FragmentTransaction ft) {
        if (mTab0Fragment == null) {
            ft.add(R.id.contentFl, new FirstPageFragment(), TAB0);
        } else {
            ft.attach(mTab0Fragment);
        }
    }

    final void transTab1(FragmentTransaction ft) {
        if (mTab1Fragment == null) {
            ft.add(R.id.contentFl, new OrderFragment(), TAB1);
        } else {
            ft.attach(mTab1Fragment);
        }
    }

    final void transTab2(FragmentTransaction ft) {
        if (mTab2Fragment == null) {
            ft.add(R.id.contentFl, new PersonalFragment(), TAB2);
        } else {
            ft.attach(mTab2Fragment);
        }
    }

    /**
     * Returns blank views because the visible tab content lives in contentFl as fragments.
     */
    public static class DummyTabContent implements TabHost.TabContentFactory {
        private Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            return new View(mContext);
        }
    }
}
