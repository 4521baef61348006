/*
 * Base for the app's fragments. On attach it keeps the host as a BaseActivity and prepares a
 * loading dialog. On the first onCreateView it inflates a shared common layout and hands its
 * container to subclasses through onNewCreateView and setContentView. Later calls reuse that root
 * view.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.manager.BaseManager;
import com.caltezo.zhaoyou.manager.ManagerFactory;
import com.caltezo.zhaoyou.ui.activities.BaseActivity;
import com.caltezo.zhaoyou.ui.views.LoadingDialog;
import com.caltezo.zhaoyou.ui.views.TitleBar;

public class BaseFragment extends Fragment {

	protected BaseActivity mActivity;
	protected View mRootView;
	protected LoadingDialog mLoadingDialog;
	protected ViewGroup mContainerView;
	private TitleBar mTitleBar;
	private LayoutInflater mInflater;
	
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		// Returns null until onCreateView has inflated the root. The cast is unchecked, so a wrong
		// T only fails with ClassCastException where the result is assigned.
		return mRootView == null ? null : (T) mRootView.findViewById(id);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends BaseManager> T getManager(Class<? extends BaseManager> clazz) {
		// Resolves the manager through ManagerFactory with the host activity, which is null before
		// onAttach.
		return (T) ManagerFactory.getInstance().getManager(getActivity(), clazz);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is not a BaseActivity.
		mActivity = (BaseActivity) activity;
		mLoadingDialog = new LoadingDialog(mActivity);
		mLoadingDialog.setMessage("请稍后");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is kept across view re-creation, so inflation and onNewCreateView run only on
		// the first call.
		if(mRootView == null){
			mRootView = inflater.inflate(R.layout.activity_common, container, false);
			mInflater = inflater;
			mContainerView = findViewById(R.id.common_container);
			onNewCreateView();
		}
		// A view can have only one parent, and the framework adds the returned view again, so it
		// is detached from any earlier parent first.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if(parent != null){
			parent.removeView(mRootView);
		}
		return mRootView;
	}
	
	public void onNewCreateView(){}
	
	public void setContentView(int resId){
		// mInflater is set only in onCreateView, so call this from onNewCreateView or later.
		View contentView = mInflater.inflate(resId, null);
		mContainerView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// mTitleBar stays null if the added layout has no title_bar, and setTitle then throws
		// NullPointerException.
		mTitleBar = findViewById(R.id.title_bar);
	}
	
	public void setContentView(View view){
		mContainerView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	public void setTitle(CharSequence text){
		mTitleBar.setTitle(text);
	}
	
	public void toast(CharSequence text){
		mActivity.toast(text);
	}
}
