package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entity for shop's huodong
 * 	0:普通
	1:优惠券
	2:满即减
	3:限时抢购
	4:降价优惠
 */
public class HDEntity extends BaseEntity implements Serializable 
{
	/**
	 * Goods entities hold HDEntity lists and are Serializable, so this must stay Serializable.
	 */
	private static final long serialVersionUID = 5596448056896048269L;
	@Expose
	public String hd_id;
	@Expose
	public String hd_tb;
	@Expose
	public String hd_ms;
	@Expose
	public String hd_ys;
}
