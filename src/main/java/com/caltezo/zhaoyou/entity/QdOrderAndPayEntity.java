package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/*
 * Entity for the reply of an order submit: the order id plus what the checkout screen shows
 */
public class QdOrderAndPayEntity extends SimpleOrderEntity
{
	@Expose
	public String price;
	@Expose
	public String qdOrder;
	@Expose
	public String iyouOrder;
}
