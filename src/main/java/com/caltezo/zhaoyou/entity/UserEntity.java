package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/*
 * Entity for user related info
 */
public class UserEntity extends BaseEntity
{
    /**
     * Gson drops null fields, so toJson of an unset id has no keys.
     */
    @Expose
    public String id;
}
