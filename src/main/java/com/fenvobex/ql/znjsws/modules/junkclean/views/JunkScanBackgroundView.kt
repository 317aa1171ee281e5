package com.fenvobex.ql.znjsws.modules.junkclean.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * Full-size gradient backdrop of the junk clean; transitionForward steps it from the junk colours
 * (orange) to the clean colours (blue) while the size counts down.
 */
class JunkScanBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  private val junkStartColor: Int = 0xFFE8590C.toInt()
  private val junkEndColor: Int = 0xFFF08C00.toInt()
  private val cleanStartColor: Int = 0xFF2F7CF6.toInt()
  private val cleanEndColor: Int = 0xFF5AB0FF.toInt()
  private val argbEvaluator = ArgbEvaluator()

  private val gradientDrawable = GradientDrawable().apply {
    orientation = GradientDrawable.Orientation.TOP_BOTTOM
  }

  init {
    // The view starts in the junk colours until transitionForward runs.
    gradientDrawable.colors = intArrayOf(junkStartColor, junkEndColor)
    background = gradientDrawable
  }

  /**
   * Animates the gradient over 3 s and hands each frame's top colour to onColorChange.
   */
  fun transitionForward(onColorChange: (Int) -> Unit) {
    // Each call starts a new animator, and none is kept; a second call runs alongside the first.
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 3000L
      addUpdateListener {
        // Top and bottom are mixed separately, each from its junk colour to its clean colour; at
        // fraction 0.5 each is halfway.
        val startColor = argbEvaluator.evaluate(it.animatedFraction, junkStartColor, cleanStartColor) as Int
        val endColor = argbEvaluator.evaluate(it.animatedFraction, junkEndColor, cleanEndColor) as Int
        gradientDrawable.colors = intArrayOf(startColor, endColor)
        // The top colour is reported every frame, so a caller can tint other views in step.
        onColorChange(startColor)
      }
      start()
    }
  }
}
