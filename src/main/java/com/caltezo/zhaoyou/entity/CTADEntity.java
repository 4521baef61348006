/*
 * Serializable holder of three plain strings; toJson still writes them even though they lack
 * @Expose.
 */
package com.caltezo.zhaoyou.entity;

import java.io.Serializable;

/*
 * Entity for ctad info
 */
public class CTADEntity extends BaseEntity implements Serializable
{
    private static final long serialVersionUID = 3162717223706404411L;
    public String id;
    public String shmc;
    public String shlogo;
}
