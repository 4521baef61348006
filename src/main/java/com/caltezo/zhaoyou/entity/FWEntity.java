/*
 * Serializable pair of strings that appears as list elements under the JSON key fw in
 * OilGoodsEntity and OilGoodsDetailEntity.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entity for shop's fuwu info
 */
public class FWEntity extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = 6153948087404228050L;
	@Expose
	public String fw_id;
	@Expose
	public String fw_tb;
}
