/*
 * Holder of three @Expose strings: xm, sj and gs. Absent keys stay null.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/*
 * Entity for user's profile
 */
public class ProfileEntity extends BaseEntity
{
    @Expose
    public String xm;
    @Expose
    public String sj;
    @Expose
    public String gs;
}
