/*
 * Logs express native ad events on the done screen. Once rendering succeeds, it places the ad's
 * rendered view into the holder's container at a computed size. Render failures are only logged,
 * so the container keeps whatever it already held.
 */
package app.done.ui;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DoneNativeAdListener implements GMNativeExpressAdListener {
	public final DoneActivity activity;
	public final DoneActivity.DoneAdHolder adHolder;
	public final GMNativeAd nativeAd;

	public DoneNativeAdListener(DoneActivity activity, DoneActivity.DoneAdHolder adHolder, GMNativeAd nativeAd) {
		this.activity = activity;
		this.adHolder = adHolder;
		this.nativeAd = nativeAd;
	}

	@Override
	public void onAdClick() {
		Log.d(activity.tag, "onAdClick");
	}

	@Override
	public void onAdShow() {
		Log.d(activity.tag, "onAdShow");
	}

	@Override
	public void onRenderFail(View view, String msg, int code) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(msg, "msg");
		Log.d(activity.tag, "onRenderFail   code=" + code + ",msg=" + msg);
	}

	@Override
	public void onRenderSuccess(float width, float height) {
		Log.d(activity.tag, "onRenderSuccess");

		if (adHolder.container != null) {
			View expressView = nativeAd.getExpressView();

			int mExpressWidth;
			int mExpressHeight;

			// Reported sizes equal to the MATCH_PARENT and WRAP_CONTENT constants (-1 and -2) are
			// passed through as layout flags. Any other size fills the screen width and keeps the
			// ad's aspect ratio: 300 by 200 on a 1080 px wide screen gives 1080 * 200 / 300 = 720
			// px high, with the int cast truncating any fraction.
			if (width == FrameLayout.LayoutParams.MATCH_PARENT && height == FrameLayout.LayoutParams.WRAP_CONTENT) {
				mExpressWidth = FrameLayout.LayoutParams.MATCH_PARENT;
				mExpressHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
			} else {
				mExpressWidth = UIUtils.getScreenWidth(activity.activityContext);
				mExpressHeight = (int) (mExpressWidth * height / width);
			}

			if (expressView != null) {
				// A view can have only one parent, so the express view is detached first, because
				// addView would otherwise throw; removeAllViews then drops any previous ad instead
				// of stacking it.
				UIUtils.removeFromParent(expressView);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mExpressWidth, mExpressHeight);
				FrameLayout frameLayout = adHolder.container;
				Intrinsics.checkNotNull(frameLayout);
				frameLayout.removeAllViews();

				frameLayout = adHolder.container;
				Intrinsics.checkNotNull(frameLayout);
				frameLayout.addView(expressView, layoutParams);
			}
		}
	}
}
