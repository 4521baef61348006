/*
 * Serializable holder of eight @Expose strings and two nested PPEntity objects, cjsp and ppsp.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entity for betrusted detail info
 */
public class EntrusetDetailEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 856514199109659258L;
	@Expose
	public String id;
	@Expose
	public String bh;
	@Expose
	public String zt;
	@Expose
	public String tjsj;
	@Expose
	public String ztbs;
	@Expose
	public String kfxm;
	@Expose
	public String kfdh;
	@Expose
	public String yhxq;
	/**
	 * Gson fills cjsp and ppsp from nested JSON objects under those keys; either one stays null if
	 * absent.
	 */
	@Expose
	public PPEntity cjsp;
	@Expose
	public PPEntity ppsp;
}
