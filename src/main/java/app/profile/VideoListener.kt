package app.profile

import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener

/**
 * Only logs the video events of the Profile tab's ad; the fragment passed in is not kept.
 */
class VideoListener(fragment: ProfileFragment) : GMVideoListener {
    /**
     * Every event logs under the ProfileFragment tag, like the other Profile ad listeners.
     */
    override fun onVideoStart() {
        Log.d("ProfileFragment", "onVideoStart")
    }

    override fun onVideoPause() {
        Log.d("ProfileFragment", "onVideoPause")
    }

    override fun onVideoResume() {
        Log.d("ProfileFragment", "onVideoResume")
    }

    override fun onVideoCompleted() {
        Log.d("ProfileFragment", "onVideoCompleted")
    }

    /**
     * Only the event is logged, not the error's code or message.
     */
    override fun onVideoError(adError: AdError) {
        Log.d("ProfileFragment", "onVideoError")
    }

    override fun onProgressUpdate(current: Long, duration: Long) {
    }
}
