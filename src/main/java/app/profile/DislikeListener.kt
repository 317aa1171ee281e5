package app.profile

import android.util.Log
import com.bytedance.msdk.api.v2.GMDislikeCallback

/**
 * Dislike-dialog callback for the Profile tab's ad; a chosen reason clears the fragment's ad
 * container.
 */
class DislikeListener(private val fragment: ProfileFragment) : GMDislikeCallback {
    override fun onShow() {
    }

    /**
     * Any reason clears the ad; the chosen position and text are not used.
     */
    override fun onSelected(position: Int, value: String?) {
        // When the fragment has no container, nothing happens.
        fragment.adContainer?.removeAllViews()
    }

    override fun onCancel() {
        Log.d("ProfileFragment", "dislike 点击了取消")
    }

    override fun onRefuse() {
    }
}
