/*
 * Shows a cleaning screen that reads the junk size saved by an earlier scan, counts it down to
 * zero and then opens DoneActivity. onCreate shows the stored size. Once the storage permission is
 * held, startScan runs scanJunk on its own thread and posts the result animations to the main
 * thread. scanJunk copies the scan size into the clean size and reports through uiHandler, whose
 * finishScan schedules playExitAnimation one second later. That method starts the prepared
 * countdown and a text fade together in one AnimatorSet, and the companion functions take the
 * activity as a parameter to reach its views and fields.
 */
package com.fenvobex.ql.znjsws.modules.junkclean

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.fenvobex.ql.znjsws.R
import com.fenvobex.ql.znjsws.modules.done.DoneActivity
import com.fenvobex.ql.znjsws.modules.junkclean.views.JunkScanBackgroundView

import app.core.base.common.modules.junkclean.JunkCleanPrefs
import app.network.BackgroundExecutor
import app.network.ByteFormatter
import app.network.StatusBarHelper

class JunkCleanAutoCleanActivity : AppCompatActivity() {

    private lateinit var rootView: ViewGroup
    private lateinit var sizeText: TextView
    private lateinit var unitText: TextView
    private lateinit var cleaningText: TextView
    /**
     * Built but not started by startResultAnimations; playExitAnimation starts it and dereferences
     * it with !!, so it must be set before the exit animation runs.
     */
    private var sizeAnimator: ValueAnimator? = null
    /**
     * Null until playExitAnimation runs, so the onStart and onStop calls do nothing before then.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Non-null while a scan runs; startScan checks it to avoid a second thread.
     */
    private var scanThread: Thread? = null
    private val INTERPOLATOR_ACCELERATE = AccelerateInterpolator()
    private val INTERPOLATOR = LinearInterpolator()
    /**
     * Bound to the main looper, so the result sent from the scan thread is handled on the UI
     * thread.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Cleared before finishing, so a later startScan may start another thread.
            scanThread = null
            // what == 0 carries the scanned size, what == 1 means nothing was found
            finishScan(this@JunkCleanAutoCleanActivity, when(msg.what) {
                0 -> msg.obj as Long
                1 -> 0L
                else -> return
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_junk_clean_junk_scanning)

        StatusBarHelper.from(this).apply {
            makeStatusBarTransparent()
            addTranslucentOverlay()
        }

        val contentView = findViewById<ViewGroup>(R.id.root_view)
        // Pushes the content below the transparent status bar by its height.
        contentView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0)

        setSupportActionBar(findViewById(R.id.toolbar))

        rootView = findViewById(R.id.root_view)
        sizeText = findViewById(R.id.size_text)
        unitText = findViewById(R.id.unit_text)
        cleaningText = findViewById(R.id.cleaning_text)

        // Shows the stored scan size at once, split at its single space into number at index 0 and
        // unit at index 1.
        ByteFormatter.format(JunkCleanPrefs.readScanSize())
            .split(" ")
            .also {
                sizeText.text = it[0]
                unitText.text = it[1]
            }

        // Scans at once when write access is already held; otherwise, on M and later, the request
        // result reaches onRequestPermissionsResult, which starts the scan.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startScan()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    private fun startScan() {
        if (scanThread == null) {
            scanThread = Thread {
                scanJunk(this)
            }
            scanThread!!.start()
        }
        // Hops through the background executor and back onto the UI thread via rootView.post. This
        // part runs on each call, apart from the thread check above.
        BackgroundExecutor.executor.execute {
            rootView.post {
                startResultAnimations(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Starts the scan for any result that lists the storage permission.
        for (permission in permissions) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permission) {
                startScan()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        animatorSet?.resume()
    }

    override fun onStop() {
        super.onStop()
        animatorSet?.pause()
    }

    companion object {

        /**
         * Runs on scanThread. Copies the saved scan size into the clean size and sends it as what
         * 0, or sends what 1 when the size is negative. For example, -1 makes uiHandler finish
         * with 0.
         */
        private fun scanJunk(context: JunkCleanAutoCleanActivity) {
            val junkSize = JunkCleanPrefs.readScanSize()
            JunkCleanPrefs.writeCleanSize(junkSize)

            val message = Message()
            if (junkSize >= 0) {
                message.what = 0
                message.obj = junkSize
                JunkCleanPrefs.writeCleanSize(junkSize)
            } else {
                message.what = 1
            }
            context.uiHandler.sendMessage(message)
        }

        /**
         * Schedules the exit animation through the executor and records the final clean size. A
         * what 1 result passes 0 here, overwriting the negative value that scanJunk wrote.
         */
        private fun finishScan(context: JunkCleanAutoCleanActivity, junkSize: Long) {
            BackgroundExecutor.executor.execute {
                postExitAnimation(context)
            }
            JunkCleanPrefs.writeCleanSize(junkSize)
        }

        private fun postExitAnimation(context: JunkCleanAutoCleanActivity) {
            // Posting to rootView runs playExitAnimation on the UI thread one second after the
            // scan result.
            context.rootView.postDelayed({
                playExitAnimation(context)
            }, 1000)
        }

        /**
         * Runs on the UI thread. Plays the completion Lottie, lets the background view drive the
         * root color, and prepares a 3-second size animator from 1 to 0 whose listener is chosen
         * from the shown number.
         */
        private fun startResultAnimations(context: JunkCleanAutoCleanActivity) {
            (context.findViewById<LottieAnimationView>(R.id.animation_completed)).playAnimation()
            (context.findViewById<JunkScanBackgroundView>(R.id.junk_scan_background)).also { background ->
                background.transitionForward { color ->
                    context.rootView.setBackgroundColor(color)
                }
            }

            context.sizeAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 3000L
            }

            // Reads the scan size, which scanJunk stores as the clean size on its own thread, and
            // splits the formatted text into number and unit; the split assumes the formatter
            // always puts exactly one space between them, or index 1 fails.
            val junkTextList = ByteFormatter.format(JunkCleanPrefs.readScanSize()).split(" ")
            // Large numbers count down as whole values with a fixed unit
            if (junkTextList[0].toFloat() > 100f) {
                context.sizeAnimator!!.addUpdateListener {
                    // For example, "250" at animated value 0.4 shows 100 with the original unit.
                    updateCountText(context, junkTextList, it)
                }
            } else {
                context.sizeAnimator!!.addUpdateListener {
                    // Used for numbers of 100 or less, so each frame reformats the value from the
                    // stored byte count.
                    updateSizeText(context, it)
                }
            }
        }

        private fun updateCountText(
            context: JunkCleanAutoCleanActivity,
            junkTextList: List<String>,
            animator: ValueAnimator
        ) {
            context.sizeText.text = (animator.animatedValue as Float * junkTextList[0].toFloat()).toInt().toString()
            context.unitText.text = junkTextList[1]
        }

        private fun updateSizeText(
            context: JunkCleanAutoCleanActivity,
            animator: ValueAnimator
        ) {
            // Scales the clean size that scanJunk wrote by the animated fraction and reformats it,
            // so number and unit both follow the shrinking byte count.
            val junkTextList = ByteFormatter.format((JunkCleanPrefs.edit().getLong("JUNK_CLEAN_LAST_CLEAN_SIZE", 0L) * (animator.animatedValue as Float)).toLong()).split(" ")
            context.sizeText.text = junkTextList[0]
            context.unitText.text = junkTextList[1]
        }

        private fun playExitAnimation(context: JunkCleanAutoCleanActivity) {
            // Fades the texts from 3920 to 4000 ms. The 3000 ms countdown in sizeAnimator has
            // already reached 0, so the zero stays visible for 920 ms.
            val textDisappearAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                startDelay = 3920L
                duration = 80L
                addUpdateListener {
                    fadeTexts(context, it)
                }
                addListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The animator set is paused in onStop and resumed in onStart, so it ends
                        // only on screen; this check keeps an activity that is already finishing
                        // from opening the next screen a second time.
                        if (!context.isFinishing) {
                            // Writes 0 under the scan size key before leaving for DoneActivity.
                            JunkCleanPrefs.edit().putLong("JUNK_CLEAN_LAST_SCAN_SIZE", 0L)
                            DoneActivity.start(context, context.getString(R.string.main_module_junk_clean))
                            // Zero animation resources replace the default transition into
                            // DoneActivity.
                            context.overridePendingTransition(0, 0)
                            context.finish()
                        }
                    }
                })
            }
            // Both animators start together, and the set ends only after the fade at 4000 ms.
            val animatorList = arrayListOf<Animator>(
                context.sizeAnimator!!,
                textDisappearAnimator
            )
            context.animatorSet = AnimatorSet().apply {
                playTogether(animatorList)
            }
            context.animatorSet!!.start()
        }

        /**
         * Applies one alpha to all three texts, from 1 at the start of the fade to 0 at its end.
         */
        private fun fadeTexts(
            context: JunkCleanAutoCleanActivity,
            animator: ValueAnimator
        ) {
            (animator.animatedValue as Float).let {
                context.sizeText.alpha = it
                context.unitText.alpha = it
                context.cleaningText.alpha = it
            }
        }
    }
}
