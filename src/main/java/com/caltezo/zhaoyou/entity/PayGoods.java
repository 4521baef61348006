/*
 * Serializable value bundle that neither extends BaseEntity nor uses @Expose, so it has no toJson.
 * It nests a TaxEntity and a RecAddressEntity, both Serializable through BaseEntity.
 */
package com.caltezo.zhaoyou.entity;

import java.io.Serializable;

/*
 * Entity for the goods infomation when fpay
 */
public class PayGoods implements Serializable
{
	private static final long serialVersionUID = -9105333392925459275L;
	/**
	 * totalFee is a boxed Double and may be null, while the primitive amount defaults to 0.
	 */
	public Double totalFee;
	public String price;
	public String pic;
	public String name;
	public int amount;
	public String fkfs;
	public String id;
	public TaxEntity tax;
	public RecAddressEntity address;
	public String plate;
	public String remark;
	public boolean isZiti;
	public boolean isDaicai;
	public boolean isNeedDj;
}
