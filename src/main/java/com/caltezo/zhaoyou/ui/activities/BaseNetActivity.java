/*
 * Adds nothing to BaseActivity; screens extend it to get the title bar and helpers.
 */
package com.caltezo.zhaoyou.ui.activities;

public class BaseNetActivity extends BaseActivity {

}
