package com.fenvobex.ql.znjsws.modules.security.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.fenvobex.ql.znjsws.R

/**
 * Full-size gradient backdrop of the security scan: over the scan it walks from blue to green and
 * hands each frame's top colour on.
 */
class BackgroundTransView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  /**
   * Index 0 is where the walk starts and index 1 where it ends. bottomColors pairs up the same
   * way.
   */
  private val topColors = intArrayOf(
    ContextCompat.getColor(context, R.color.guide_gradient_start),
    ContextCompat.getColor(context, R.color.guide_rest_start)
  )
  private val bottomColors = intArrayOf(
    ContextCompat.getColor(context, R.color.guide_gradient_end),
    ContextCompat.getColor(context, R.color.guide_rest_end)
  )
  private val argbEvaluator = ArgbEvaluator()
  /**
   * Shows the walk's start colours until animateGradients runs.
   */
  private val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColors[0], bottomColors[0]))
  private var animator: ValueAnimator? = null

  init {
    background = gradientDrawable
  }

  /** Runs the walk over the 10.2 s of the scan's percent count; [onColorChange] gets the top colour of every frame. */
  fun animateGradients(onColorChange: (Int) -> Unit) {
    // The scan screen calls this on every onStart; an earlier walk must not run on.
    animator?.cancel()
    animator = ValueAnimator.ofFloat(0F, 1F).apply {
      duration = 10200L
      addUpdateListener {
        // Top and bottom use the same fraction, so both reach their end colours together at 10.2
        // s.
        val top = argbEvaluator.evaluate(it.animatedFraction, topColors[0], topColors[1]) as Int
        val bottom = argbEvaluator.evaluate(it.animatedFraction, bottomColors[0], bottomColors[1]) as Int
        gradientDrawable.colors = intArrayOf(top, bottom)
        // Called once per frame, after the drawable already shows this top colour.
        onColorChange(top)
      }
      start()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // No colour updates reach a screen that is gone.
    animator?.cancel()
  }
}
