/*
 * Hosts two child order lists behind two tab views and switches between them by hiding and showing
 * fragments in R.id.fragment_container through the activity's fragment manager. Each onCreateView
 * removes the children of an earlier view, creates new ones and shows fragments[0]. onClick hides
 * the current child, adds the chosen one on first use, shows it and restyles the tabs.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.zhaoyou.R;

public class OrderFragment extends BaseFragment implements View.OnClickListener{
/**
 * One shared instance kept in a static field and created on the first getInstance call.
 */
private static OrderFragment instance = null;
	private OrderComFragment mOrderComFragment;
	private OrderIncomFragment mOrderIncomFragment;

	private Fragment[] fragments;
	private int index = 0;
	private View[] mTabs;// 两个标签按钮
	private int currentTabIndex = 0;// 当前fragment的index

	/**
	 * 单例
	 */
	public static OrderFragment getInstance() {
		if (instance == null)
			instance = new OrderFragment();
		return instance;
	}

	private void initView(View view) {
		mTabs = new View[2];
		mTabs[0] = view.findViewById(R.id.radio_0);
		mTabs[1] = view.findViewById(R.id.radio_1);

		mTabs[0].setSelected(true);
		registerForContextMenu(mTabs[1]);
		mTabs[0].setOnClickListener(this);
		mTabs[1].setOnClickListener(this);
	}

	public OrderFragment getMapCommonView() {
		return getInstance();
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two tabs leave index at its previous value.
		switch (v.getId()) {
			case R.id.radio_0:
				index = 0;
				break;
			case R.id.radio_1:
				index = 1;
				break;
		}

		// Clicking the current tab skips the transaction but still runs the tab styling below.
		if (currentTabIndex != index) {

			FragmentTransaction trx = getActivity().getSupportFragmentManager()
					.beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			// A child is added only the first time it is shown; after that it is just shown or
			// hidden.
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		mTabs[index].setSelected(true);
		mTabs[currentTabIndex].setSelected(false);
		// For example, clicking radio_1 gives index 1, so both tabs get their pressed backgrounds.
		if (index == 0) {// 改变按钮背景
			mTabs[0].setBackgroundResource(R.drawable.tab_left_bg);
			mTabs[1].setBackgroundResource(R.drawable.tab_status);
		} else {
			mTabs[0].setBackgroundResource(R.drawable.tab_left_bg_pressed);
			mTabs[1].setBackgroundResource(R.drawable.tab_status_pressed);
		}
		currentTabIndex = index;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_para, container, false);
		// New child fragments are created each time this view is created; those of the earlier
		// view are removed first.
		if (fragments != null)
			getActivity().getSupportFragmentManager().beginTransaction().remove(fragments[0])
					.remove(fragments[1]).commitAllowingStateLoss();
		mOrderComFragment = new OrderComFragment();
		mOrderIncomFragment = new OrderIncomFragment();
		// fragments[0] is OrderIncomFragment, shown first, so a new view starts at currentTabIndex 0.
		// fragments[1] is OrderComFragment, added on the first switch.
		fragments = new Fragment[] { mOrderIncomFragment, mOrderComFragment};
		currentTabIndex = 0;
			// commitAllowingStateLoss lets this run even after the activity state has been saved,
			// at the cost of losing the transaction if that state is restored.
			FragmentTransaction trx = getActivity().getSupportFragmentManager()
					.beginTransaction();
			trx.add(R.id.fragment_container, mOrderIncomFragment);
			trx.show(mOrderIncomFragment).commitAllowingStateLoss();
		// Resets the tabs so that tab 0 is selected, matching currentTabIndex 0.
		initView(view);
		return view;
	}

}
