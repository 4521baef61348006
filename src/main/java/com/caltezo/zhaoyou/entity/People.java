package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/**
 * Entity for people to show in sms fragment
 */
public class People extends BaseEntity
{
    /**
     * toJson writes id and name under these exact keys.
     */
    @Expose
    public String id;
    @Expose
    public String name;
}
