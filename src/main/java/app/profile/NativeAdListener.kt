package app.profile

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener

/**
 * Puts the rendered express view of the Profile tab's ad into the holder's container, at screen
 * width with the rendered aspect ratio.
 */
class NativeAdListener(
    private val fragment: ProfileFragment,
    private val holder: ProfileFragment.AdHolder,
    private val ad: GMNativeAd
) : GMNativeExpressAdListener {
    override fun onAdClick() {
        Log.d("ProfileFragment", "onAdClick")
    }

    override fun onAdShow() {
        Log.d("ProfileFragment", "onAdShow")
    }

    override fun onRenderFail(view: View, msg: String, code: Int) {
        Log.d("ProfileFragment", "onRenderFail   code=$code,msg=$msg")
    }

    override fun onRenderSuccess(width: Float, height: Float) {
        Log.d("ProfileFragment", "onRenderSuccess")
        // Nothing is shown if the holder has no container or the ad has no view yet.
        val container = holder.container ?: return
        val expressView = ad.getExpressView() ?: return
        // The layout constants are passed through as they are rather than scaled.
        val matchParent = FrameLayout.LayoutParams.MATCH_PARENT
        val wrapContent = FrameLayout.LayoutParams.WRAP_CONTENT
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so the reported size is compared with them as
        // floats.
        val params = if (width == matchParent.toFloat() && height == wrapContent.toFloat()) {
            FrameLayout.LayoutParams(matchParent, wrapContent)
        } else {
            val expressWidth = UIUtils.getScreenWidth(fragment.requireContext())
            // The height keeps the rendered ratio at screen width, e.g. 600 x 300 on a 1080 px
            // wide screen gives 1080 x 540.
            FrameLayout.LayoutParams(expressWidth, (expressWidth * height / width).toInt())
        }
        // addView throws if the view still has a parent, so it is detached from any earlier one
        // first.
        UIUtils.removeFromParent(expressView)
        container.removeAllViews()
        container.addView(expressView, params)
    }
}
