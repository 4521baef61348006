/*
 * Serializable holder that carries every field of OilGoodsEntity and adds more strings, the string
 * list tp, the Boolean flags gz and dj, and the shop fields shid, shmc and shlogo that PPEntity
 * also has.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Entity for shopstopgoodsinfo
 * 商铺推荐商品详情
 * 
 * 	zt(int)：
 * 	0 正常
    1 下架
    2 预览
    3 审核未通过
    4 审核通过
 * 
 */
public class OilGoodsDetailEntity extends BaseEntity implements Serializable
{
    private static final long serialVersionUID = 5424720697791686336L;
    @Expose
    public String id;
    @Expose
    public String dd;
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
    public String kc;
    /**
     * tp is decoded from a JSON array of strings and stays null if absent.
     */
    @Expose
    public ArrayList<String> tp;
    @Expose
    public String gxsj;
    @Expose
    public String shid;
    @Expose
    public String shmc;
    @Expose
    public String shlogo;
    @Expose
    public String zt;
    @Expose
    public String pjsl;
    /**
     * gz and dj are boxed Booleans, so an absent flag stays null rather than false; unboxing it
     * directly would throw.
     */
    @Expose
    public Boolean gz;
    @Expose
    public Boolean dj;
    @Expose
    public String djfs;
    @Expose
    public String djje;
    @Expose
    @SerializedName("fw")
    public ArrayList<FWEntity> fwList;
    @Expose
    @SerializedName("hd")
    public ArrayList<HDEntity> hdList;
}
