package com.caltezo.zhaoyou.ui.fragments;

/**
 * Order filters. value is the string passed to getOrderList.
 */
enum FILTER{
	INCOMPLETE("s"),
	COMPLETED("d");
	
	String value;

	private FILTER(String value) {
		this.value = value;
	}
}
