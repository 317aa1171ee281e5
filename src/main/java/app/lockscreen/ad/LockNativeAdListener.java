/*
 * Logs express native ad events on the lock screen under the fixed tag LockActivity. When
 * rendering succeeds, it puts the ad's rendered view into the holder's container. Render failures
 * are only logged, leaving the container unchanged.
 */
package app.lockscreen.ad;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.fenvobex.ql.znjsws.lockscreen.LockActivity;

/**
 * 原生模板的广告时间的回调
 */
public class LockNativeAdListener implements GMNativeExpressAdListener {
    public final LockActivity activity;
    public final LockActivity.AdHolder adHolder;
    public final GMNativeAd nativeAd;

    public LockNativeAdListener(LockActivity activity, LockActivity.AdHolder adHolder, GMNativeAd nativeAd) {
        this.activity = activity;
        this.adHolder = adHolder;
        this.nativeAd = nativeAd;
    }


    //广告的点击回调
    @Override
    public void onAdClick() {
        Log.d("LockActivity", "onAdClick");
    }

    @Override
    public void onAdShow() {
        Log.d("LockActivity", "onAdShow");
    }

    //渲染失败
    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.d("LockActivity", "onRenderFail   code=" + code + ",msg=" + msg);
    }

    //渲染成功
    @Override
    public void onRenderSuccess(float width, float height) {
        Log.d("LockActivity", "onRenderSuccess");

        if (adHolder.container != null) {
            View expressView = nativeAd.getExpressView();
            int mExpressWidth;
            int mExpressHeight;
            // Sizes equal to MATCH_PARENT and WRAP_CONTENT (-1 and -2) are kept as layout flags.
            // Any other size is scaled to the screen width with its ratio kept: 640 by 320 on a
            // 720 px screen gives 720 * 320 / 640 = 360 px high, with the int cast truncating
            // fractions.
            if (width == FrameLayout.LayoutParams.MATCH_PARENT && height == FrameLayout.LayoutParams.WRAP_CONTENT) {
                mExpressWidth = FrameLayout.LayoutParams.MATCH_PARENT;
                mExpressHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                mExpressWidth = UIUtils.getScreenWidth(activity.activityContext);
                mExpressHeight = (int) (mExpressWidth * height / width);
            }

            if (expressView != null) {
                // Detaching first is needed because addView throws when the view already has a
                // parent; clearing the container then replaces any earlier ad instead of stacking
                // it.
                UIUtils.removeFromParent(expressView);

                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(mExpressWidth,
                                mExpressHeight);
                adHolder.container.removeAllViews();
                adHolder.container.addView(expressView, layoutParams);

            }
        }
    }

}
