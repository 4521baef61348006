/*
 * Holder of seven @Expose strings and a boxed mr flag like RecAddressEntity's; PayGoods carries
 * one of these as tax.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

public class TaxEntity extends BaseEntity
{
	@Expose
    public String id;
	@Expose
	public String mc;
	@Expose
	public String sh;
	@Expose
	public String dz;
	@Expose
	public String dh;
	@Expose
	public String zh;
	@Expose
	public String khh;
	@Expose
	public Boolean mr;
}
