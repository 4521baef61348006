/*
 * Serializable order summary of twelve @Expose strings and the boolean sfpj. OrderDetailEntity
 * repeats these strings but not sfpj.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/*
 * Entiyt for order
 */
public class OrderEntity extends BaseEntity implements Serializable
{
    private static final long serialVersionUID = 7318502969845565013L;
    @Expose
    public String id;
    @Expose
    public String bh;
    @Expose
    public String zt;
    @Expose
    public String ztbs;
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
    public String dj;
    /**
     * sfpj is primitive, so an absent sfpj decodes as false.
     */
    @Expose
    public boolean sfpj;
}
