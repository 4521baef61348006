/*
 * Holder of four @Expose strings and the boxed flag mr, which stays null, not false, when absent.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

public class RecAddressEntity extends BaseEntity
{
	@Expose
    public String id;
	@Expose
	public String xm;
	@Expose
	public String dz;
	@Expose
	public String dh;
	@Expose
	public Boolean mr;
}
