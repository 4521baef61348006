package com.caltezo.zhaoyou.ui;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Static helpers that build a new DisplayImageOptions on each call and pass it to the shared
 * ImageLoader singleton.
 */
public class ZImageLoader {

    /**
     * 显示图片
     *
     * @param imageView imageView
     * @param uri       URL
     */
    public static void showImage(ImageView imageView, String uri) {
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().a(true).b
                (true)
                .c
                        (true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, displayImageOptions);
    }

    /**
     * 显示图片
     *
     * @param imageView   imageView
     * @param uri         URL
     * @param defResouces 默认图片
     */
    public static void showImageWithPlaceholder(ImageView imageView, String uri, int defResouces) {
        // The placeholder resource id is passed to both the b and a builder calls, then the same
        // three true flags as showImage are set.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().b
                (defResouces).a
                (defResouces).a(true).b
                (true).c
                (true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, displayImageOptions);
    }


}
