/*
 * Handles the ad dislike dialog on the done screen: choosing a reason removes the ad by emptying
 * the activity's ad container, cancelling only logs, and showing or refusing does nothing.
 */
package app.done.ui;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

/**
 * Dislike 回调
 */
public final class DoneDislikeCallback implements GMDislikeCallback {
	public final DoneActivity activity;

	public DoneDislikeCallback(DoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * dislike 弹出的时候
	 */
	@Override
	public void onShow() {

	}

	/**
	 * dislike 点击了具体的原因
	 */
	@Override
	public void onSelected(int position, String value) {
		FrameLayout adContainer = activity.adContainer;
		// A null container leaves nothing to clear.
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
	}

	/**
	 * dislike 点击了取消
	 */
	@Override
	public void onCancel() {
		Log.d(activity.tag, "dislike 点击了取消");
	}

	/**
	 * 用户点击了不喜欢
	 */
	@Override
	public void onRefuse() {

	}
}
