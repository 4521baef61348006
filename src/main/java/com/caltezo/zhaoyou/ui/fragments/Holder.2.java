package com.caltezo.zhaoyou.ui.fragments;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached in the row's tag so recycled rows skip findViewById.
 */
class Holder {
	final ListAdapter adapter;

	Holder(ListAdapter target) {
		adapter = target;
	}

	TextView no, time, name, desc, price, status;
	ImageView pic;
}
