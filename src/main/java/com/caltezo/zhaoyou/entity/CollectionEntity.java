/*
 * Holder of six @Expose strings and one primitive boolean; an absent zy reads as false.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

public class CollectionEntity extends BaseEntity
{
	@Expose
    public String id;
	@Expose
	public String mc;
	@Expose
	public String jg;
	@Expose
	public String tp;
	@Expose
	public String sj;
	@Expose
	public String sh;
	@Expose
	public boolean zy;
}
