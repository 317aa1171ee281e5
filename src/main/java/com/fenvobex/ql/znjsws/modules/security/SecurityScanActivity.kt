/*
 * Runs a timed security-scan animation and then moves on to the done screen. onStart posts
 * startScanAnimations onto the root view. That call resets the found count and starts an endlessly
 * repeating scan-line sweep and a 10.2-second percent count from 0 to 78, together in one
 * AnimatorSet. It also queues seven spinner stages on stageHandler, passing from the privacy
 * spinner to the trojan spinner and then the virus spinner. onStop cancels both animators and
 * every queued stage, so each return to the foreground replays the scan from zero, while a
 * separate 5-second callback from onCreate decides whether to open DoneActivity.
 */
package com.fenvobex.ql.znjsws.modules.security

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.animation.PathInterpolatorCompat

import com.fenvobex.ql.znjsws.R
import com.fenvobex.ql.znjsws.modules.done.DoneActivity
import com.fenvobex.ql.znjsws.modules.security.view.BackgroundTransView
import com.fenvobex.ql.znjsws.modules.security.view.ShieldView
import com.fenvobex.ql.znjsws.modules.security.view.SpinningView

import app.network.StatusBarHelper
import app.security.scan.ScanAnimationListener
import app.security.scan.ScanColorUpdater

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A full-screen activity that displays a security scan animation with staged spinners,
 * animated percent text, and colored gradient background transitions.
 */
class SecurityScanActivity : AppCompatActivity() {

    /**
     * Shared by the scan-line fade-in and the percent animator, so both advance at a constant
     * rate.
     */
    val linearInterpolator = LinearInterpolator()

    /**
     * Read by cancelScanAndFinish: when non-null and not running, the timed finish is skipped;
     * when null, that check is bypassed.
     */
    var valueAnimator: ValueAnimator? = null
    /**
     * Reset to 0 at each scan start and formatted into the found text by updateFoundText.
     */
    var foundCount = 0
    /**
     * Exposed as a plain field; true only between onStart and onStop, and the timed finish opens
     * the done screen only while it holds.
     */
    @JvmField
    var visible = false
    /**
     * Mirrors the last number shown in percentText; it is set to 78, the percent animator's end
     * value, before the animator starts writing values from 0 upward.
     */
    var percent = 0

    lateinit var scanRootView: ViewGroup
    lateinit var percentText: TextView
    lateinit var percentSymbol: TextView
    lateinit var shieldView: ShieldView
    lateinit var totalFoundTextView: TextView
    var animatorSet: AnimatorSet? = null
    // Runs the spinner stages, so onStop can drop the ones still waiting
    val stageHandler = Handler(Looper.getMainLooper())
    lateinit var spinningViewPrivacy: SpinningView
    lateinit var spinningViewTrojan: SpinningView
    lateinit var bgView: BackgroundTransView
    lateinit var scanLine: ImageView
    lateinit var spinningViewVirus: SpinningView

    /**
     * Set by the 5-second callback when it fires before uiReady is true, recording that the finish
     * was requested but not carried out.
     */
    val finishPending = AtomicBoolean(false)
    /**
     * Gates the 5-second callback: only when true does it run cancelScanAndFinish.
     */
    val uiReady = AtomicBoolean(false)

    /**
     * Re-renders the counter from the format string; each bounce stage calls it, so the text shows
     * foundCount as it is at that moment.
     */
    fun updateFoundText() {
        val raw = resources.getString(R.string.security_found_count)
        totalFoundTextView.text = String.format(raw, foundCount)
    }

    /**
     * Passes the module label under EXTRA_MODULE_NAME, disables the transition animation and
     * finishes, so Back does not return to the scan.
     */
    fun launchDoneActivity() {
        val moduleName = getString(R.string.main_module_security)
        val intent = Intent(this, DoneActivity::class.java)
        intent.putExtra("EXTRA_MODULE_NAME", moduleName)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_scan)
        scanRootView = findViewById(R.id.root_view)
        val statusBarHelper = StatusBarHelper.from(this)
        statusBarHelper.makeStatusBarTransparent()
        statusBarHelper.addTranslucentOverlay()
        // Pads the root by the status bar height, since the bar was just made transparent and
        // content would otherwise draw beneath it.
        scanRootView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0)
        setSupportActionBar(findViewById(R.id.toolbar))
        bgView = findViewById(R.id.bg)
        percentText = findViewById(R.id.percent_text)
        percentSymbol = findViewById(R.id.percent_symbol)
        shieldView = findViewById(R.id.shield_view)
        totalFoundTextView = findViewById(R.id.total_found_text_view)
        spinningViewPrivacy = findViewById(R.id.spinning_view_privacy)
        spinningViewVirus = findViewById(R.id.spinning_view_virus)
        spinningViewTrojan = findViewById(R.id.spinning_view_trojan)
        scanLine = findViewById(R.id.scan_line)
        // Posted on its own Handler, not stageHandler, so onStop does not remove it; it fires
        // once, 5 seconds after creation, however far the stages have got.
        Handler(Looper.getMainLooper()).postDelayed(
            { onScanDelayElapsed(this) }, 5000L)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up button closes the scan without opening the done screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        visible = true
        // Queued on the root view's message queue, so it runs after onStart returns; every onStart
        // restarts the whole sequence.
        scanRootView.post { startScanAnimations(this) }
    }

    override fun onStop() {
        super.onStop()
        visible = false
        // Cancelling both animators on stop keeps the listeners from updating hidden views. The
        // spinner stages still waiting are removed too; onStart posts them again.
        stageHandler.removeCallbacksAndMessages(null)
        animatorSet?.cancel()
        valueAnimator?.cancel()
    }

    companion object {

        /**
         * If the UI is not ready, this only records finishPending and schedules no retry.
         */
        private fun onScanDelayElapsed(activity: SecurityScanActivity) {
            if (activity.uiReady.get()) {
                activity.runOnUiThread { cancelScanAndFinish(activity) }
            } else {
                activity.finishPending.set(true)
            }
        }

        /**
         * A running animator is cancelled before the launch; one that has already stopped makes
         * this return without launching.
         */
        private fun cancelScanAndFinish(activity: SecurityScanActivity) {
            activity.valueAnimator?.let { anim ->
                if (!anim.isRunning) return
                anim.cancel()
            }
            // Skips the launch when the activity was stopped before the timer fired.
            if (activity.visible) {
                activity.launchDoneActivity()
            }
        }

        private fun startScanAnimations(activity: SecurityScanActivity) {
            val density = activity.resources.displayMetrics.density
            activity.foundCount = 0
            activity.updateFoundText()

            // Sweep distance is 260dp in pixels; with density 2 that is 520px, and the line
            // travels 520 → 0 → 520 every 3 seconds.
            val sceneHeight = 260f * density
            val scanAnimator = ValueAnimator.ofFloat(sceneHeight, 0f, sceneHeight).apply {
                duration = 3000L
                startDelay = 400L
                // Ease-in-out curve, so the line slows near its top and bottom turning points.
                interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f)
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { updateScanLine(activity, it) }
            }
            // Fades the line in over 200ms with the same 400ms delay as the sweep, so it appears
            // as movement begins.
            activity.scanLine.animate()
                .alpha(1f)
                .setStartDelay(400L)
                .setDuration(200L)
                .setInterpolator(activity.linearInterpolator)
                .start()

            activity.bgView.animateGradients(
                onColorChange = ScanColorUpdater(activity)
            )

            // Timeline from this call: privacy spins now and bounces at 1.4s and 2.8s; at 4.2s its
            // arc fades and trojan spins, bouncing at 5.8s, 7.2s and 8.6s; at 10.2s trojan fades
            // and virus spins.
            activity.spinningViewPrivacy.startSpinning()
            activity.stageHandler.postDelayed({ startPrivacySpin(activity) }, 1400L)
            activity.stageHandler.postDelayed({ restartPrivacySpin(activity) }, 2800L)
            activity.stageHandler.postDelayed({ finishPrivacyStage(activity) }, 4200L)
            activity.stageHandler.postDelayed({ startTrojanSpin(activity) }, 5800L)
            activity.stageHandler.postDelayed({ restartTrojanSpin(activity) }, 7200L)
            activity.stageHandler.postDelayed({ startTrojanSpinThird(activity) }, 8600L)
            activity.stageHandler.postDelayed({ finishTrojanStage(activity) }, 10200L)

            activity.percent = 78
            // Linear over 10200ms, the same time as the last stage, so the text reaches 78 as the
            // virus spinner starts; halfway, at 5.1s, it shows 39.
            val percentAnimator = ValueAnimator.ofInt(0, 78).apply {
                interpolator = activity.linearInterpolator
                duration = 10200L
                addUpdateListener { updatePercent(activity, it) }
                addListener(ScanAnimationListener(activity))
            }
            // Kept in one set so onStop can cancel both animators with a single call.
            activity.animatorSet = AnimatorSet().apply {
                playTogether(scanAnimator, percentAnimator)
                start()
            }

            activity.shieldView.start()
            System.currentTimeMillis()
        }

        private fun updatePercent(activity: SecurityScanActivity, animation: ValueAnimator) {
            // animatedValue is an Int because the animator was built with ofInt.
            activity.percentText.text = (animation.animatedValue as Int).toString()
            activity.percent = animation.animatedValue as Int
        }

        private fun updateScanLine(activity: SecurityScanActivity, animation: ValueAnimator) {
            // The value runs from sceneHeight to 0 and back, moving the line up the scene and down
            // again.
            activity.scanLine.translationY = animation.animatedValue as Float
        }

        private fun startPrivacySpin(activity: SecurityScanActivity) {
            activity.updateFoundText()
            activity.spinningViewPrivacy.bounce()
        }

        private fun restartPrivacySpin(activity: SecurityScanActivity) {
            activity.updateFoundText()
            activity.spinningViewPrivacy.bounce()
        }

        /**
         * Hands the scan from the privacy spinner to the trojan spinner.
         */
        private fun finishPrivacyStage(activity: SecurityScanActivity) {
            activity.spinningViewPrivacy.fadeOutArc()
            activity.spinningViewTrojan.startSpinning()
        }

        private fun startTrojanSpin(activity: SecurityScanActivity) {
            activity.updateFoundText()
            activity.spinningViewTrojan.bounce()
        }

        private fun restartTrojanSpin(activity: SecurityScanActivity) {
            activity.updateFoundText()
            activity.spinningViewTrojan.bounce()
        }

        private fun startTrojanSpinThird(activity: SecurityScanActivity) {
            activity.updateFoundText()
            activity.spinningViewTrojan.bounce()
        }

        /**
         * Final stage: the trojan arc fades and the virus spinner starts, and no later stage is
         * queued.
         */
        private fun finishTrojanStage(activity: SecurityScanActivity) {
            activity.spinningViewTrojan.fadeOutArc()
            activity.spinningViewVirus.startSpinning()
        }
    }
}
