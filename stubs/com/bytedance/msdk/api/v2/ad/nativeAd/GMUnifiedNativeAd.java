// Stand-in for the GM ad SDK's GMUnifiedNativeAd: a native ad loader that answers at once with placeholder express ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/** Loads native ads for one ad slot; nothing leaves the device, every load succeeds. */
public class GMUnifiedNativeAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adSlotId) {
        this.context = context;
    }

    /** Answers on the calling thread with as many ready express ads as the slot asks for. */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new GMNativeAd(context, adSlot.getWidth(), adSlot.getHeight()));
        }
        callback.onAdLoaded(ads);
    }

    public void destroy() {
    }
}
