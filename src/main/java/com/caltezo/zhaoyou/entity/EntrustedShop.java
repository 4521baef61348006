/*
 * Serializable holder of three strings without @Expose; toJson writes them anyway.
 */
package com.caltezo.zhaoyou.entity;

import java.io.Serializable;

/*
 * Entity for betrusted shop info
 */
public class EntrustedShop extends BaseEntity implements Serializable
{
	private static final long serialVersionUID = -6897194104862698058L;
	public String id;
	public String spid;
	public String yhxq;
}
