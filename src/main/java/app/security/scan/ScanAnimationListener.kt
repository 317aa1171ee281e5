/*
 * When an earlier scan animation ends, this listener opens the done screen if the activity already
 * flags the scan as finished. Otherwise it starts a 25-second animator that counts the shown
 * percentage up to 100 and hands off to ScanCompleteListener. A hidden activity gets nothing.
 */
package app.security.scan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity

class ScanAnimationListener(val activity: SecurityScanActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        if (!activity.visible) {
            return
        }
        if (activity.finishPending.get()) {
            if (activity.visible) {
                activity.launchDoneActivity()
            }
            return
        }
        // Runs the remaining progress up to 100% while the scan finishes
        val scanAndDrawAnimator = ValueAnimator.ofInt(activity.percent, 100)
        scanAndDrawAnimator.interpolator = activity.linearInterpolator
        scanAndDrawAnimator.duration = 25_000
        scanAndDrawAnimator.addUpdateListener {
            activity.percent = (it.animatedValue as Int)
            activity.percentText.text = activity.percent.toString()
        }
        scanAndDrawAnimator.addListener(ScanCompleteListener(activity))
        activity.valueAnimator = scanAndDrawAnimator
        activity.valueAnimator?.start()
        // This flag is set only on this path, after the follow-up animator starts.
        activity.uiReady.set(true)
    }
}
