// Stand-in for the GM ad SDK's GMNativeExpressAdListener: the events of an express (template) ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

/** Clicks, shows and the render result of an express ad; the size is in dp. */
public interface GMNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
