/*
 * Sets up two process-wide libraries as soon as the app process starts. It first configures and
 * initializes the Universal Image Loader singleton, sizing its memory limits from the screen and
 * bounding its caches. It then switches on debug output for the XG push SDK.
 */
package com.caltezo.zhaoyou;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.android.tpush.XGPushConfig;

public class MApplicaion extends Application
{

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs before any activity is created, so every screen that later calls
        // ImageLoader.getInstance() finds the loader already configured.
        initImageLoader();
        enablePushDebug();


    }

    /**
     * 开启push的日志
     */
    private void enablePushDebug()
    {
        XGPushConfig.enableDebug(this, true);
    }

    private void initImageLoader()
    {
        // Decoded bitmaps kept in memory are capped at the screen size, so on a 1080x1920 screen a
        // cached image is at most 1080 pixels wide and 1920 pixels high.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // Three LIFO worker threads serve the most recently queued image first. Memory holds an
        // LRU cache of 2,097,152 bytes (2 MiB) that keeps one size per image URI. The disk cache
        // is bounded at 52,428,800 bytes (50 MiB) and 100 files, each named by the hash code of
        // its URI.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
            .memoryCacheExtraOptions(w, h)
            .threadPoolSize(3)
            .threadPriority(4)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .denyCacheImageMultipleSizesInMemory()
            .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
            .memoryCacheSize(2 * 1024 * 1024)
            .memoryCacheSizePercentage(13)
            .diskCacheSize(50 * 1024 * 1024)
            .diskCacheFileCount(100)
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
            .imageDownloader(new BaseImageDownloader(this))
            .imageDecoder(new BaseImageDecoder(true))
            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .build();
        // Registers this configuration on the shared singleton that the rest of the app loads
        // images through.
        ImageLoader.getInstance().init(configuration);
    }
}
