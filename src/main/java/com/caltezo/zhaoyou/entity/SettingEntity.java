/*
 * Holder of a key, a name and a primitive boolean value, which reads false when absent.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/**
 * Entity for setting page
 */
public class SettingEntity extends BaseEntity
{
    @Expose
    public String key;
    @Expose
    public String name;
    @Expose
    public boolean value;
}
