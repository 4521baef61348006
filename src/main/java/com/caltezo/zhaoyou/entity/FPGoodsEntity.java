/*
 * Groups three lists of OilGoodsEntity under the keys qy, cy and bnz. A list that is missing from
 * the JSON stays null, not empty.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/*
 * Entity for fapiao goods supported info
 */
public class FPGoodsEntity extends BaseEntity
{
	@Expose
	public ArrayList<OilGoodsEntity> qy;
	@Expose
	public ArrayList<OilGoodsEntity> cy;
	@Expose
	public ArrayList<OilGoodsEntity> bnz;
}
