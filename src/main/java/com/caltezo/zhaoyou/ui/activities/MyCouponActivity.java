/*
 * An activity that adds nothing to what BaseNetActivity provides.
 */
package com.caltezo.zhaoyou.ui.activities;

public class MyCouponActivity extends BaseNetActivity {
}
