package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

/*
 * Entity for the simple info for order
 */
public class SimpleOrderEntity extends BaseEntity
{
    /**
     * toJson writes only id, or an object with no keys when id is null.
     */
    @Expose
    public String id;
}
