package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/*
 * Entity for the photo of scroll on home page
 */
public class PFAdEntity extends BaseEntity
{
	/**
	 * linkType below holds the listed codes as strings, e.g. "3".
	 */
	@Expose
	public String url;
	@Expose
	public String link;
	/**类型：
	 * 	0:跳转到蜂站商品详情
		1:跳转到零售商品详情
		2:跳退到商铺
		3:跳转到其他链接
		4:跳转到实体商品
		5:转到委托商品*/
	@Expose
	public String linkType;
}
