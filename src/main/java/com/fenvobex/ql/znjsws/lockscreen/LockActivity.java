/*
 * Shows the ad page over the keyguard. onCreate lets the window appear while the device is locked,
 * inflates the layout and hands its ad container to FeedAdActivity's showFeedAd. listenTo wires
 * the ad's dislike, render and video callbacks, and passes the container to the render listener
 * inside an AdHolder.
 */
package com.fenvobex.ql.znjsws.lockscreen;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.sdk.FeedAdActivity;

import app.lockscreen.ad.LockDislikeCallback;
import app.lockscreen.ad.LockNativeAdListener;
import app.lockscreen.ad.LockVideoListener;

/**
 * Screen shown over the lock screen when the screen turns off: the current time and date (the
 * layout's TextClocks keep them current) and one native express ad.
 */
public final class LockActivity extends FeedAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setShowWhenLocked exists only from API 27, so older releases get the window flag
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_lock);
        showFeedAd(findViewById(R.id.ad_container));
    }

    @Override
    protected void listenTo(GMNativeAd ad, FrameLayout container) {
        // The holder carries the container to LockNativeAdListener, which also receives the ad
        // itself.
        AdHolder holder = new AdHolder();
        holder.container = container;
        // An ad without a dislike option gets no dislike callback.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(this, new LockDislikeCallback(this));
        }
        ad.setNativeAdListener(new LockNativeAdListener(this, holder, ad));
        ad.setVideoListener(new LockVideoListener(this));
    }

    public static final class AdHolder {
        public FrameLayout container;
    }
}
