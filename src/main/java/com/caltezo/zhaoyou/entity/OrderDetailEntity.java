/*
 * Full order record of @Expose fields. It holds every string of OrderEntity except sfpj, plus more
 * strings, six fp_ strings, the boolean dc and a list of OrderNodeEntity.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class OrderDetailEntity extends BaseEntity
{
	@Expose
	public String id;
	@Expose
	public String bh;
	@Expose
	public String zt; 
	@Expose
	public String ztbs;
	@Expose
	public String th;
	@Expose
	public String spid;
	@Expose
	public String sl;
	@Expose
	public String mc;
	@Expose
	public String sptp;
	@Expose
	public String sj;
	@Expose
	public String sh;
	@Expose
	public String zj;
	@Expose 
	public String cphm;
	@Expose
	public String psfs;
	@Expose
	public String psfsbs;
	@Expose
	public String shrdz;
	@Expose
	public String shrxm;
	@Expose
	public String shrdh;
	/**
	 * dc is primitive, so an absent dc reads as false.
	 */
	@Expose
	public boolean dc;
	@Expose
	public String dj;
	@Expose
	public String fp_dh;
	@Expose
	public String fp_yh;
	@Expose
	public String fp_zh;
	@Expose
	public String fp_dz;
	@Expose
	public String fp_sh;
	@Expose
	public String fp_gs;
	/**
	 * nodes stays null if absent; each element is decoded as an OrderNodeEntity through the
	 * declared generic list type.
	 */
	@Expose
	public ArrayList<OrderNodeEntity> nodes;
}
