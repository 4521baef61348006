/*
 * Serializable goods summary made of eight @Expose strings plus lists of FWEntity and HDEntity;
 * FPGoodsEntity groups these objects into three lists.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OilGoodsEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 8843204356489365677L;
	@Expose
	public String id;
	@Expose
	public String xl;
	@Expose
	public String jg;
	@Expose
	public String bt;
	@Expose
	public String tb;
	@Expose
	public String pj;
	@Expose
	public String dd;
	@Expose
	public String kc;
	/**
	 * Read from and written under the JSON key fw rather than the field name; hdList likewise uses
	 * hd.
	 */
	@Expose
	@SerializedName("fw")
    public ArrayList<FWEntity> fwList;
	@Expose
	@SerializedName("hd")
    public ArrayList<HDEntity> hdList;
}
