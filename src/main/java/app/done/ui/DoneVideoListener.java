/*
 * Logs the video playback events of the done screen's native ad under the activity's tag; progress
 * updates are ignored, and no event changes any state.
 */
package app.done.ui;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DoneVideoListener implements GMVideoListener {
	public final DoneActivity activity;

	public DoneVideoListener(DoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoStart() {
		Log.d(activity.tag, "onVideoStart");
	}

	@Override
	public void onVideoPause() {
		Log.d(activity.tag, "onVideoPause");
	}

	@Override
	public void onVideoResume() {
		Log.d(activity.tag, "onVideoResume");
	}

	@Override
	public void onVideoCompleted() {
		Log.d(activity.tag, "onVideoCompleted");
	}

	@Override
	public void onVideoError(AdError adError) {
		// A null error throws here before anything is logged.
		Intrinsics.checkNotNullParameter(adError, "adError");
		Log.d(activity.tag, "onVideoError");
	}

	@Override
	public void onProgressUpdate(long current, long duration) {
		// 视频进度回调
	}
}
