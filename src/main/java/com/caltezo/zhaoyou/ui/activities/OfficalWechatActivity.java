/*
 * Loads into mPicIv an image from an intf/ewm URL signed with Utils.ak, a timestamp and a digest.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.ui.ZImageLoader;
import com.caltezo.zhaoyou.utils.MD5Factory;
import com.caltezo.zhaoyou.utils.Utils;

public class OfficalWechatActivity extends BaseNetActivity {

    ImageView mPicIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offical_wechat);
        ButterKnife.bind(this);
        setTitle("官方微信");
        addBackFinish();

        // The sign is the lowercased MD5Factory result over "ak=…&sk=…&timestamp=…", built from
        // Utils.ak, Utils.sk and the current time in milliseconds; only ak, timestamp and sign go
        // into the URL.
        String timestamp = System.currentTimeMillis() + "";
        MD5Factory mf = new MD5Factory("ak=" + Utils.ak + "&sk=" +
                Utils.sk + "&timestamp=" + timestamp);
        mf.digestStr();
        String sign = mf.getResult().toLowerCase();

        // The zhaoyou.server system property replaces the default base when it is set.
        String url = System.getProperty("zhaoyou.server", "https://service.example/") + "intf/ewm";

        // A "?" is appended unless one appears after the first character, so the URL then reads
        // "…intf/ewm?&ak=…&timestamp=…&sign=…".
        if (url.indexOf("?") <= 0) {
            url += "?";
        }

        url += "&ak=" + Utils.ak + "&timestamp=" + timestamp +
                "&sign=" + sign;

        ZImageLoader.showImage(mPicIv, url);
    }
}
