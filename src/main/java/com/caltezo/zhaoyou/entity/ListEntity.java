package com.caltezo.zhaoyou.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/*
 * Entity for the list content
 */
public class ListEntity<T> extends BaseEntity
{
    @Expose
    public int total;
    /**
     * items is null until assigned; the class never creates the list.
     */
    @Expose
    public ArrayList<T> items;

}
