package com.caltezo.zhaoyou.ui.fragments;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a row's child views in the row tag so recycled rows skip findViewById.
 */
class Holder{
	final ListAdapter adapter;

	Holder(ListAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView pic;
	TextView no,time,name,desc,price,status;
}
