/*
 * Six @Expose strings that form one element of OrderDetailEntity.nodes; absent keys stay null.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

public class OrderNodeEntity extends BaseEntity
{
	@Expose 
	public String nodebs;
	@Expose
	public String nodesj;
	@Expose
	public String nodemc;
	@Expose
	public String nodems;
	@Expose
	public String nodeurl;
	@Expose
	public String nodelogo;
}
