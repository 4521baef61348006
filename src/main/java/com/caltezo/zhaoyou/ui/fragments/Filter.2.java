package com.caltezo.zhaoyou.ui.fragments;

enum Filter {
	/**
	 * Each value is the code passed to getOrderList for that filter.
	 */
	INCOMPLETE("s"), COMPLETED("d");
	String value;

	Filter(String v) {
		value = v;
	}
}
