/*
 * When the final progress animator ends with the activity visible and at 100 percent, this
 * listener fades the spinning arc and opens the done screen.
 */
package app.security.scan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity

class ScanCompleteListener(private val activity: SecurityScanActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        if (activity.visible && activity.percent == 100) {
            activity.spinningViewVirus.fadeOutArc()
            activity.launchDoneActivity()
        }
    }
}
