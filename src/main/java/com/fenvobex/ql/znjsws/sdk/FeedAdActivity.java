package com.fenvobex.ql.znjsws.sdk;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A screen with one native express feed ad in its adContainer, loaded as ProfileFragment.loadAd
 * does: DoneActivity and LockActivity, which differ only in the listeners they give the ad.
 */
public abstract class FeedAdActivity extends AppCompatActivity {
    public Context activityContext;
    public FrameLayout adContainer;
    public GMUnifiedNativeAd unifiedNativeAd;
    // Loads the ad once the ad config arrives, if it was not ready in showFeedAd.
    private final GMSettingConfigCallback configCallback = this::loadAd;

    /** Sets the ad's dislike, render and video listeners; the rendered view goes into container. */
    protected abstract void listenTo(GMNativeAd ad, FrameLayout container);

    /** Loads the ad into the container, now or when the ad config has loaded. */
    protected final void showFeedAd(FrameLayout container) {
        activityContext = this;
        adContainer = container;
        // With the config already loaded, the ad loads now. Otherwise configCallback loads it when
        // the config arrives, and onDestroy unregisters it.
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
                // An empty list shows nothing and leaves the container as it was.
                if (!ads.isEmpty()) {
                    showAd(ads.get(0));
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // A failure is only logged, tagged with the concrete screen's class name. The
                // container keeps what it had.
                Log.e(FeedAdActivity.this.getClass().getSimpleName(), "load feed ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    /**
     * Only a ready express ad is shown; its listener puts the rendered view into the layout's
     * container.
     */
    private void showAd(GMNativeAd ad) {
        if (!ad.isReady() || !ad.isExpressAd()) {
            return;
        }
        // The container supplies layout params only; the layout is attached after render().
        View layout = LayoutInflater.from(this).inflate(R.layout.gm_native_ad_view_express, adContainer, false);
        // The listeners are set before render(), so the rendered view has somewhere to go.
        listenTo(ad, layout.findViewById(R.id.media_express_native_ad_container));
        ad.render();
        // Cleared first, so a later load replaces the earlier ad instead of stacking on it.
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
}
