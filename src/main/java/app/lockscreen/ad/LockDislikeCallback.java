/*
 * Picking a dislike reason on the lock screen removes the ad by emptying the activity's ad
 * container. Cancelling logs under the fixed tag LockActivity, and showing or refusing does
 * nothing.
 */
package app.lockscreen.ad;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.fenvobex.ql.znjsws.lockscreen.LockActivity;

public class LockDislikeCallback implements GMDislikeCallback {
    public final LockActivity activity;

    public LockDislikeCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // dislike弹出的时候
    }

    @Override
    public void onSelected(int position, String value) {
        // dislike点击了具体的原因
        FrameLayout adContainer = activity.adContainer;
        // A null container leaves nothing to remove.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onCancel() {
        // dislike点击了取消
        Log.d("LockActivity", "dislike 点击了取消");
    }

    @Override
    public void onRefuse() {
        // 点击了不喜欢
    }
}
