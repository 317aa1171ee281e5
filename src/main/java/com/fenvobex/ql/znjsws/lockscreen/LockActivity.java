package com.fenvobex.ql.znjsws.lockscreen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.fenvobex.ql.znjsws.R;

import java.util.List;

import app.lockscreen.ad.LockDislikeCallback;
import app.lockscreen.ad.LockNativeAdListener;
import app.lockscreen.ad.LockVideoListener;

/**
 * Screen shown over the lock screen when the screen turns off: the current time and date (the
 * layout's TextClocks keep them current) and one native express ad.
 */
public final class LockActivity extends AppCompatActivity {
    public Context activityContext;
    public FrameLayout adContainer;
    public GMUnifiedNativeAd unifiedNativeAd;
    // Loads the ad once the ad config arrives, if it was not ready in onCreate.
    private final GMSettingConfigCallback configCallback = this::loadAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_lock);
        activityContext = this;
        adContainer = findViewById(R.id.ad_container);

        if (GMMediationAdSdk.configLoadSuccess()) loadAd();
        else GMMediationAdSdk.registerConfigCallback(configCallback);
    }

    private void loadAd() {
        unifiedNativeAd = new GMUnifiedNativeAd(this, getString(R.string.home_feed_ad_slot_id));
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setImageAdSize((int) UIUtils.getScreenWidthDp(this), 340)
                .setAdCount(1)
                .build();
        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                if (!ads.isEmpty()) {
                    showAd(ads.get(0));
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                Log.e("LockActivity", "load feed ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    /**
     * Only a ready express ad is shown; its listener puts the rendered view into the holder's
     * container.
     */
    private void showAd(GMNativeAd ad) {
        if (!ad.isReady() || !ad.isExpressAd()) {
            return;
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.gm_native_ad_view_express, adContainer, false);
        AdHolder holder = new AdHolder();
        holder.container = layout.findViewById(R.id.media_express_native_ad_container);
        if (ad.hasDislike()) {
            ad.setDislikeCallback(this, new LockDislikeCallback(this));
        }
        ad.setNativeAdListener(new LockNativeAdListener(this, holder, ad));
        ad.setVideoListener(new LockVideoListener(this));
        ad.render();
        adContainer.removeAllViews();
        adContainer.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public static final class AdHolder {
        public FrameLayout container;
    }
}
