package com.fenvobex.ql.znjsws.modules.done;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import app.done.ui.DoneDislikeCallback;
import app.done.ui.DoneNativeAdListener;
import app.done.ui.DoneVideoListener;

/**
 * Result screen every module opens when it has finished: says which module is done and shows one
 * native express ad below.
 */
public final class DoneActivity extends AppCompatActivity {
    public String tag = "DoneActivity";
    public Context activityContext;
    public FrameLayout adContainer;
    public GMUnifiedNativeAd unifiedNativeAd;
    // Loads the ad once the ad config arrives, if it was not ready in onCreate.
    private final GMSettingConfigCallback configCallback = this::loadAd;

    public static void start(Context context, String moduleName) {
        Intent intent = new Intent(context, DoneActivity.class);
        intent.putExtra("EXTRA_MODULE_NAME", moduleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activityContext = this;
        adContainer = findViewById(R.id.ad_container);

        // Phone boost sends no module name, and then only the plain message is shown.
        String moduleName = getIntent().getStringExtra("EXTRA_MODULE_NAME");
        ((TextView) findViewById(R.id.done_text)).setText(moduleName == null ? "已完成" : moduleName + "已完成");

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
                Log.e(tag, "load feed ad error : " + adError.code + ", " + adError.message);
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
        DoneAdHolder holder = new DoneAdHolder();
        holder.container = layout.findViewById(R.id.media_express_native_ad_container);
        if (ad.hasDislike()) {
            ad.setDislikeCallback(this, new DoneDislikeCallback(this));
        }
        ad.setNativeAdListener(new DoneNativeAdListener(this, holder, ad));
        ad.setVideoListener(new DoneVideoListener(this));
        ad.render();
        adContainer.removeAllViews();
        adContainer.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public static final class DoneAdHolder {
        public FrameLayout container;
    }
}
