/*
 * Subclasses call onCreate, then optionally needCustomLayout, then setContentView; after that the
 * title bar helpers and setTitle act on the bar. With a custom layout they add nothing or fall
 * back to the platform title. mContext and the loading dialog exist only once onCreate has run, so
 * toast and addBackFinish depend on that order. FinishReceiver lets a broadcast close a screen
 * chosen by its class's simple name.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.BaseManager;
import com.caltezo.zhaoyou.manager.ManagerFactory;
import com.caltezo.zhaoyou.ui.DisplayUtils;
import com.caltezo.zhaoyou.ui.views.LoadingDialog;
import com.caltezo.zhaoyou.ui.views.TitleBar;

/**
 * Wraps each screen's layout under a title bar unless needCustomLayout() was called first; also
 * creates the loading dialog and offers toast and manager lookups.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Broadcast action FinishReceiver listens for; the simple class name of the screen to close
     * goes in the "class" extra.
     */
    public final static String FILTER_NEED_FINISH = "filter.activity_need_finish";
    protected Context mContext;
    public LoadingDialog mLoadingDialog;
    public FinishReceiver mFinishReceiver;
    protected ViewGroup mContainerView;
    private TitleBar mTitleBar;
    private boolean mNeedCustomLayout;

    /**
     * Returns null and adds nothing when no title bar exists, so callers cannot count on a view.
     * The arrow gets 12.5 dp of horizontal padding on each side.
     */
    protected ImageView addBackFinish() {
        ImageView img = null;
        if (null != mTitleBar) {
            img = new ImageView(mContext);
            img.setImageResource(R.drawable.arrowleft);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            int padding = DisplayUtils.dpToPx(mContext, 12.5f);
            img.setPadding(padding, 0, padding, 0);
            mTitleBar.addLeftAction(img);
        }
        return img;
    }

    protected ImageView addRightBtn(int res, View.OnClickListener onclickListener) {
        return null != mTitleBar ? mTitleBar.addRightAction(res, onclickListener) : null;
    }

    protected TextView addRightBtn(CharSequence text, View.OnClickListener onclickListener) {
        return null != mTitleBar ? mTitleBar.addRightAction(text, onclickListener) : null;
    }

    /**
     * The unchecked cast lets the caller choose T; if it differs from the class passed in, a
     * ClassCastException surfaces at the caller's assignment.
     */
    public <T extends BaseManager> T getManager(Class<? extends BaseManager> c) {
        return (T) ManagerFactory.getInstance().getManager(this, c);
    }

    /**
     * Has effect only when called before setContentView.
     */
    protected void needCustomLayout() {
        this.mNeedCustomLayout = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setMessage("请稍后");
    }

    @Override
    public void setContentView(int layoutResID) {
        if (mNeedCustomLayout) {
            super.setContentView(layoutResID);
        } else {
            super.setContentView(R.layout.activity_header);
            mContainerView = (ViewGroup) findViewById(R.id.content);
            mTitleBar = (TitleBar) findViewById(R.id.title_bar_layout);
            // Passing -1 keeps just the header with an empty container. The layout is inflated
            // without a parent, so explicit MATCH_PARENT params are given when it is added.
            if (layoutResID != -1) {
                View view = getLayoutInflater().inflate(layoutResID, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                mContainerView.addView(view, lp);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
        } else
            super.setTitle(title);
    }

    public void toast(CharSequence text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    // 当收到需要finish的广播时关闭当前Acitvity
    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent closes the screen unconditionally. Otherwise the class extra must
            // equal the runtime class's simple name; for example, "AddressModifyActivity" closes
            // that screen even though this code sits in the base class.
            if (null != intent) {
                String className = intent.getStringExtra("class");
                if (!BaseActivity.this.getClass().getSimpleName().equals(className))
                    return;
            }

            finish();
        }

        public void register() {
            IntentFilter intentFilter = new IntentFilter(FILTER_NEED_FINISH);
            registerReceiver(this, intentFilter);
        }

        public void unregister() {
            unregisterReceiver(this);
        }
    }
}
