/*
 * Holder of three @Expose string parameters; any that are absent from the JSON stay null.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/**
 * 公用参数
 */
public class CommonParamsEntity extends BaseEntity {
    @Expose
    public String kfdh;
    @Expose
    public String zdbb_a;
    @Expose
    public String bb_a;
}
