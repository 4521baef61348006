/*
 * Serializable holder of six @Expose strings. Its fields id, bh, zt, tjsj, ztbs and yhxq are
 * shared with EntrusetDetailEntity, which adds kfxm, kfdh and the two PPEntity objects.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entity for my enterust info
 */
public class MyEntrustEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 2781186197272112713L;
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
	public String yhxq;
}
