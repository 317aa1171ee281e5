// Stand-in for the GM ad SDK's GMNativeAd: an express ad whose view is a plain placeholder marked "广告".
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

/**
 * One loaded express ad. render() builds its view, a grey placeholder labelled "广告", and reports
 * success with the slot's image size in dp. It has no dislike dialog and no video, so those
 * callbacks are never called.
 */
public class GMNativeAd {
    private final Context context;
    private final int width;
    private final int height;
    private GMNativeExpressAdListener nativeAdListener;
    private View expressView;

    GMNativeAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        nativeAdListener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.parseColor("#E0E0E0"));
        view.setGravity(Gravity.CENTER);
        expressView = view;
        nativeAdListener.onRenderSuccess(width, height);
    }

    /** The view built by render(), or null before it. */
    public View getExpressView() {
        return expressView;
    }
}
