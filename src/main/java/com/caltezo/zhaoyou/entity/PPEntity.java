/*
 * Serializable holder of eight @Expose strings. EntrusetDetailEntity nests two of them as cjsp and
 * ppsp.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entity for pinpai & chanpin
 */
public class PPEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = -8196207409035543495L;
	@Expose
	public String id;
	@Expose
	public String bt;
	@Expose
	public String jg;
	@Expose
	public String tp;
	@Expose
	public String dd;
	@Expose
	public String shid;
	@Expose
	public String shmc;
	@Expose
	public String shlogo;
}
