/*
 * Abstract base for the entity classes: it makes each of them Serializable and gives each one a
 * Gson-based toJson.
 */
package com.caltezo.zhaoyou.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String toJson()
    {
        GsonBuilder gsonBuilder = new GsonBuilder();  
        // The output starts with Gson's non-executable prefix. @Expose is not applied here, so
        // every non-static, non-transient field is written.
        gsonBuilder.generateNonExecutableJson();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }
}
