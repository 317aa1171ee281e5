/*
 * Draws a diagonal gradient background, top-right to bottom-left, and supplies colour-blending
 * steps that outside ValueAnimators call on each frame. Each step blends a pair of its private
 * colours by the animator's fraction, writes them into a shared array, reports the start colour
 * through a callback and reapplies the gradient. The animator set is assigned from outside and
 * cancelled when the view leaves the window.
 */
package com.fenvobex.ql.znjsws.modules.phoneboost.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.fenvobex.ql.znjsws.R

class BoostEmitBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {


  /*======================动画属性=================*/
  private val gradientStartColor: Int = ContextCompat.getColor(context, R.color.guide_gradient_start)
  private val gradientEndColor: Int = ContextCompat.getColor(context, R.color.guide_gradient_end)
  private val pulseStartColor: Int = ContextCompat.getColor(context, R.color.guide_pulse_start)
  private val pulseEndColor: Int = ContextCompat.getColor(context, R.color.guide_pulse_end)
  /**
   * The rest colours are public so callers can seed their colour array; they are also the final
   * colours of the backward step.
   */
  val restStartColor: Int = ContextCompat.getColor(context, R.color.guide_rest_start)
  val restEndColor: Int = ContextCompat.getColor(context, R.color.guide_rest_end)
  private val argbEvaluator = ArgbEvaluator()

  private val gradientDrawable = GradientDrawable().apply {
    orientation = GradientDrawable.Orientation.TR_BL
  }
  /**
   * Set by the screen that drives the pulse; the view only reads it to cancel on detach.
   */
  var animatorSet: AnimatorSet? = null

  init {
    gradientDrawable.colors = intArrayOf(gradientStartColor, gradientEndColor)
    background = gradientDrawable
  }

  companion object {
    fun animateColorsForward(
      curColors: IntArray,
      current: BoostEmitBackgroundView,
      onColorChange: (color: Int) -> Unit,
      it: ValueAnimator
    ) {
      // Fraction 0 gives the gradient colours and fraction 1 the pulse colours, blended per ARGB
      // channel by ArgbEvaluator.
      val startColor = current.argbEvaluator.evaluate(
        it.animatedFraction, current.gradientStartColor, current.pulseStartColor
      ) as Int
      curColors[0] = startColor
      val endColor = current.argbEvaluator.evaluate(
        it.animatedFraction, current.gradientEndColor, current.pulseEndColor
      ) as Int
      curColors[1] = endColor
      // The caller receives the blended start colour each frame, so another view can follow the
      // pulse.
      onColorChange(curColors[0])
      current.apply {
        gradientDrawable.colors = curColors
        background = current.gradientDrawable
      }
    }

    fun animateColorsBackward(
      curColors: IntArray,
      current: BoostEmitBackgroundView,
      onColorChange: (color: Int) -> Unit,
      it: ValueAnimator
    ) {
      // Goes from the pulse colours to the rest colours, so running forward then backward leaves
      // the rest gradient in place.
      val startColor = current.argbEvaluator.evaluate(
        it.animatedFraction, current.pulseStartColor, current.restStartColor
      ) as Int
      curColors[0] = startColor
      val endColor = current.argbEvaluator.evaluate(
        it.animatedFraction, current.pulseEndColor, current.restEndColor
      ) as Int
      curColors[1] = endColor
      onColorChange(curColors[0])
      current.apply {
        gradientDrawable.colors = curColors
        background = current.gradientDrawable
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops a pulse that is still running so its listeners no longer update this view after
    // detach.
    animatorSet?.cancel()
  }
}
