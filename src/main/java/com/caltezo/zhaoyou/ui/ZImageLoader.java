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
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
                (true)
                .considerExifParams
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
        // The placeholder shows for an empty URI and while loading, then the same three true
        // flags as showImage are set.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri
                (defResouces).showImageOnLoading
                (defResouces).cacheInMemory(true).cacheOnDisk
                (true).considerExifParams
                (true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, displayImageOptions);
    }


}
