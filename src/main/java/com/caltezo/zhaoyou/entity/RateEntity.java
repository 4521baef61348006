package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/**
 * 给订单添加评论
 */
public class RateEntity
{
    /**
     * Not a BaseEntity, so it has no toJson and is not Serializable.
     */
    @Expose
    public String id; // 订单id
    @Expose
    public String pf; // 评分
    @Expose
    public String yhid; // 用户id
    @Expose
    public String nr; // 内容
    @Expose
    public String sj; // 评价时间
    @Expose
    public String tx; // 用户头像
    @Expose
    public String yhxm; // 用户昵称
}
