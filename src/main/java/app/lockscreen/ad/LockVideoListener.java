/*
 * Logs the lock screen native ad's video events under the fixed tag LockActivity; progress updates
 * are ignored.
 */
package app.lockscreen.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.fenvobex.ql.znjsws.lockscreen.LockActivity;

public class LockVideoListener implements GMVideoListener {

    /**
     * The activity argument is not kept, so nothing in this listener reaches the lock screen.
     */
    public LockVideoListener(LockActivity activity) {

    }


    @Override
    public void onVideoStart() {
        Log.d("LockActivity", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.d("LockActivity", "onVideoPause");
    }

    @Override
    public void onVideoResume() {
        Log.d("LockActivity", "onVideoResume");
    }

    @Override
    public void onVideoCompleted() {
        Log.d("LockActivity", "onVideoCompleted");
    }

    @Override
    public void onVideoError(AdError adError) {
        // Only the fact of the error is logged; the AdError's details are not written.
        Log.d("LockActivity", "onVideoError");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        //视频进度回调

    }
}
