/*
 * Draws up to three white rings that grow outward from the view's centre while fading in and out.
 * Three animators repeat forever, each starting later than the one before, and each counts from 0
 * to 5900. On every update an animator turns its count into an alpha through computeAlpha and its
 * fraction into a scale, then requests a redraw. onDraw reads the stored alpha and scale of each
 * ring, and setCanRipple can stop the drawing without stopping the animators.
 */
package com.fenvobex.ql.znjsws.modules.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.home.clean.RippleFadeEndListener
import app.ui.home.clean.RippleRingEndListener
import app.ui.home.clean.RippleWaveEndListener

class RippleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Only the animator update listeners write the ring state, and onDraw reads it; a ring whose
     * alpha is 0 is not drawn.
     */
    private var ring1Alpha = 0
    private var ring2Alpha = 0
    private var ring3Alpha = 0

    private var ring1Scale = 0f
    private var ring2Scale = 0f
    private var ring3Scale = 0f

    private val ring1Paint = Paint()
    private val ring2Paint = Paint()
    private val ring3Paint = Paint()

    @JvmField
    val breath1Animator: ValueAnimator = ValueAnimator.ofInt(0, 5900)
    @JvmField
    val breath2Animator: ValueAnimator = ValueAnimator.ofInt(0, 5900)
    @JvmField
    val breath3Animator: ValueAnimator = ValueAnimator.ofInt(0, 5900)

    private var rippleEnabled = true

    // Rings of the last breath still running; RippleBreathListener sets it, the end listeners lower it
    @JvmField
    var ringCount = 0

    init {
        ring1Paint.isAntiAlias = true
        ring1Paint.color = Color.WHITE
        ring1Paint.alpha = 1
        ring1Paint.style = Paint.Style.STROKE
        ring1Paint.strokeWidth = 4.0f

        ring2Paint.isAntiAlias = true
        ring2Paint.color = Color.WHITE
        ring2Paint.alpha = 1
        ring2Paint.style = Paint.Style.STROKE
        ring2Paint.strokeWidth = 4.0f

        ring3Paint.isAntiAlias = true
        ring3Paint.color = Color.WHITE
        ring3Paint.alpha = 1
        ring3Paint.style = Paint.Style.STROKE
        ring3Paint.strokeWidth = 4.0f

        breath1Animator.duration = 1200
        breath1Animator.startDelay = 0
        breath1Animator.repeatCount = ValueAnimator.INFINITE
        breath1Animator.addUpdateListener { animation ->
            ring1Alpha = computeAlpha(animation.animatedValue as Int)
            // animatedFraction runs from 0 to 1, so the scale goes from 1 to 3; with a base radius
            // of width/6, the circle grows from a sixth to half the view's width.
            ring1Scale = 1.0f + animation.animatedFraction * 2
            invalidate()
        }
        breath1Animator.addListener(RippleFadeEndListener(this))

        breath2Animator.duration = 1200
        // The start delays of 460 and 920 ms shift the second and third rings behind the first, so
        // the rings expand one after another within each 1200 ms cycle.
        breath2Animator.startDelay = 460
        breath2Animator.repeatCount = ValueAnimator.INFINITE
        breath2Animator.addUpdateListener { animation ->
            ring2Alpha = computeAlpha(animation.animatedValue as Int)
            ring2Scale = 1.0f + animation.animatedFraction * 2
            invalidate()
        }
        breath2Animator.addListener(RippleRingEndListener(this))


        breath3Animator.duration = 1200
        breath3Animator.startDelay = 920
        breath3Animator.repeatCount = ValueAnimator.INFINITE
        breath3Animator.addUpdateListener { animation ->
            ring3Alpha = computeAlpha(animation.animatedValue as Int)
            ring3Scale = 1.0f + animation.animatedFraction * 2
            invalidate()
        }
        breath3Animator.addListener(RippleWaveEndListener(this))
    }

    // Alpha rises to 89 over the first 2400 units, then fades back over the remaining 3500
    private fun computeAlpha(time: Int): Int {
        // Example: a value of 4150 gives (1 - 1750/3500) * 89 = 44.5, which truncates to 44; a
        // value of 5900 gives 0, so each ring is invisible at both ends of a cycle.
        return if (time <= 2400) {
            (time / 2400.0f * 89).toInt()
        } else {
            ((1.0f - (time - 2400.0f) / 3500.0f) * 89).toInt()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        // When ripple is off, the animators still run and call invalidate on every frame; only the
        // drawing is skipped.
        if (!rippleEnabled) return

        if (ring1Alpha > 0) {
            ring1Paint.alpha = ring1Alpha
            canvas.drawCircle(width / 2.0f, height / 2.0f, width / 6f * ring1Scale, ring1Paint)
        }

        if (ring2Alpha > 0) {
            ring2Paint.alpha = ring2Alpha
            canvas.drawCircle(width / 2.0f, height / 2.0f, width / 6f * ring2Scale, ring2Paint)
        }

        if (ring3Alpha > 0) {
            ring3Paint.alpha = ring3Alpha
            canvas.drawCircle(width / 2.0f, height / 2.0f, width / 6f * ring3Scale, ring3Paint)
        }
    }

    fun setCanRipple(canRipple: Boolean) {
        this.rippleEnabled = canRipple
    }
}
