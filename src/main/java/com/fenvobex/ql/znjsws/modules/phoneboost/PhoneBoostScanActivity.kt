/*
 * Runs a timed "boost scan" screen: it shows a random score drop, then plays one choreographed run
 * of animations and opens DoneActivity when the Lottie effect ends. onCreate picks two random
 * scores and hands the views to the companion, which posts the real work onto the content
 * container so it runs on that view's UI thread. The companion builds three groups: a gradient
 * colour pulse on BoostEmitBackgroundView, a set of icon, fade and score-countdown animators, and
 * the Lottie effect. The activity keeps the countdown set and the Lottie view in its own fields so
 * onStop can cancel them.
 */
package com.fenvobex.ql.znjsws.modules.phoneboost

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.airbnb.lottie.LottieAnimationView
import com.fenvobex.ql.znjsws.R
import com.fenvobex.ql.znjsws.modules.done.DoneActivity
import com.fenvobex.ql.znjsws.modules.phoneboost.view.BoostEmitBackgroundView

import app.network.BackgroundExecutor
import app.network.StatusBarHelper

import kotlin.random.Random

class PhoneBoostScanActivity : AppCompatActivity() {

  /*===========================控件、属性模块==============================*/
  private lateinit var lottieAnimationView: LottieAnimationView
  /**
   * Holds the icon, fade and score-countdown set built by runBoostScanAnimation, so onStop can
   * cancel it; it stays null until the posted runnable has run.
   */
  private var animatorSet: AnimatorSet? = null

  /*===========================系统逻辑模块==============================*/

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_grid_final)

    /*=========================1、状态栏处理========================*/
    StatusBarHelper.from(this).apply {
      makeStatusBarTransparent()
      addTranslucentOverlay()
    }
    // The status bar is made transparent above, so the container is pushed down by the status bar
    // height to keep its content from sitting under it.
    findViewById<ViewGroup>(R.id.ll_pre_container).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0)

    /*=======================2、动画逻辑=====================*/
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    val contentContainer = findViewById<ViewGroup>(R.id.ll_pre_container)
    // nextInt excludes the upper bound, so preScore is 45..50 and curScore is 31..38, and the drop
    // shown is always positive, between 7 and 19.
    val preScore = Random.nextInt(45, 51)
    val curScore = Random.nextInt(31, 39)
    val timerBoostTV = findViewById<TextView>(R.id.tv_text_boost_score)
    // The drop is shown first, for example 47 - 35 = 12; 500 ms later the companion replaces it
    // with preScore and then counts down.
    timerBoostTV.text = "${preScore - curScore}"
    ArrayList<Animator>()
    // The executor only posts back onto contentContainer, so views are still touched only from the
    // runnable queued on that view.
    BackgroundExecutor.executor.execute {
      postBoostScanAnimation(
        contentContainer, this, preScore,
        curScore, timerBoostTV
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's home arrow closes the screen without opening DoneActivity.
      android.R.id.home -> finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onStop() {
    super.onStop()
    // Cancelling here stops the countdown set, and cancelling the Lottie view below keeps its end
    // listener from running after the screen is hidden.
    animatorSet?.cancel()
    // lottieAnimationView is lateinit and set only inside the posted runnable
    if (::lottieAnimationView.isInitialized) lottieAnimationView.cancelAnimation()
  }

  companion object {
    /** 内容区的动画 + 分数递减的动画 */
    fun postBoostScanAnimation(
      contentContainer: ViewGroup,
      activity: PhoneBoostScanActivity,
      curScore: Int,
      curEndScore: Int,
      appScoreTV: TextView
    ) {
      // A posted runnable runs after pending layout, so contentContainer.height is set by the time
      // applyFadeAndTranslation reads it.
      contentContainer.post {
        runBoostScanAnimation(activity, contentContainer, curScore, curEndScore, appScoreTV)
      }
    }

    private fun runBoostScanAnimation(
      activity: PhoneBoostScanActivity,
      contentContainer: ViewGroup,
      curScore: Int,
      curEndScore: Int,
      appScoreTV: TextView
    ) {
      System.currentTimeMillis()
      /*==============背景色动画=====================*/
      val boostEmitBackgroundView =
        activity.findViewById<BoostEmitBackgroundView>(R.id.boost_emit_background)
      val boostEmitEndListener: (color: Int) -> Unit
            = object : (Int) -> Unit {
        override fun invoke(color: Int) {
          contentContainer.setBackgroundColor(color)
        }
      }
      val defInterpolator = LinearInterpolator()
      // Seeded with the rest colours, but both pulse listeners overwrite this shared array in
      // place on every frame, so the seed values are never drawn.
      val colors =
        intArrayOf(boostEmitBackgroundView.restStartColor, boostEmitBackgroundView.restEndColor)
      // Forward half of the pulse: it blends from the gradient colours to the pulse colours over
      // 280 ms.
      val pulseForwardAnim =
        ValueAnimator.ofFloat(0F, 1F).setDuration(280L)
            .apply {
              interpolator = defInterpolator
              addUpdateListener { BoostEmitBackgroundView.animateColorsForward(colors, boostEmitBackgroundView, boostEmitEndListener, it) }
            }
      // Backward half: it blends from the pulse colours to the rest colours, so the background
      // ends on the rest gradient.
      val pulseBackwardAnim =
        ValueAnimator.ofFloat(0F, 1F).setDuration(280L).apply {
          interpolator = defInterpolator
          addUpdateListener { BoostEmitBackgroundView.animateColorsBackward(colors, boostEmitBackgroundView, boostEmitEndListener, it) }
        }

      /*==================两段背景色动画依次播放=========================*/
      boostEmitBackgroundView.animatorSet = AnimatorSet().apply {
        // The pulse waits 1440 ms, then plays 280 + 280 ms and ends at 2000 ms; this set is stored
        // on the view so the view cancels it on detach.
        startDelay = 1440L
        playSequentially(pulseForwardAnim, pulseBackwardAnim)
        start()
      }
      /*========================其他控件的缩放、位移动画===============*/
      val animatorArray = mutableListOf<Animator>()
      val descLayout = activity.findViewById<ViewGroup>(R.id.long_icon)
      // The icon grows from 0.8 to 1 and rises into place over 500 ms from time zero, and it
      // becomes visible only when this animator starts.
      val animateIcon = ValueAnimator.ofFloat(0.8F, 1F).apply {
        duration = 500
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animator: Animator) {
          }

          override fun onAnimationEnd(animator: Animator) {
          }

          override fun onAnimationCancel(animator: Animator) {
          }

          override fun onAnimationStart(animator: Animator) {
            descLayout.visibility = View.VISIBLE
          }

        })
        addUpdateListener {
          applyScaleAndTranslation(descLayout, activity, it)
        }
      }
      val animateRageTransparent = ValueAnimator.ofFloat(1F, 0F).apply {
        // Starts at 3370 ms, after the countdown ends at 3000 ms, and shrinks, fades and slides
        // the icon away over 250 ms.
        startDelay = 3370L
        duration = 250
        addUpdateListener {
          applyFadeAndTranslation(descLayout, contentContainer, it)
        }
      }
      // At 500 ms the text switches from the drop to preScore, 400 ms before the countdown starts
      // from that same value.
      appScoreTV.postDelayed({
        setCounterText(
          appScoreTV,
          curScore
        )
      }, 500L)
      // Counts from preScore down to curScore between 900 and 3000 ms, and changes the info label
      // when it starts.
      val decreaseScoreAnim =
        ValueAnimator.ofInt(curScore, curEndScore).apply {
          startDelay = 900
          duration = 2100
          addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
              activity.findViewById<TextView>(R.id.tv_text_boost_info).text = "正在加速中..."
            }

          })
          addUpdateListener {
            updateCounterText(appScoreTV, it)
          }
        }
      animatorArray.add(animateIcon)
      animatorArray.add(animateRageTransparent)
      animatorArray.add(decreaseScoreAnim)
      /*=========最后的 Lottie 特效动画===============*/
      activity.findViewById<LottieAnimationView>(R.id.lottieAnimationView).also {
        // Stored on the activity so onStop can cancel it once the lateinit field is set.
        activity.lottieAnimationView = it
      }.apply {
        playAnimation()
        // 特效动画结束后跳转到完成页
        addAnimatorListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animator: Animator) {
            // Skips navigation if the activity is already closing, for example after the home
            // arrow, so DoneActivity is not opened on top of it.
            if (activity.isFinishing) {
              return
            }
            Intent(activity, DoneActivity::class.java).let {
              activity.startActivity(it)
              activity.finish()
            }
          }
        })
      }
      // All three animators start together, and each one's own startDelay sets its place in the
      // timeline.
      activity.animatorSet = AnimatorSet().apply {
        playTogether(animatorArray)
        start()
      }

    }

    private fun updateCounterText(appScoreTV: TextView, valueAnimator: ValueAnimator) {
      val animatedValue = valueAnimator.animatedValue as Int
      appScoreTV.text = "$animatedValue"
    }

    private fun setCounterText(appScoreTV: TextView, value: Int) {
      appScoreTV.text = value.toString()
    }

    private fun applyFadeAndTranslation(
      descLayout: ViewGroup,
      contentContainer: ViewGroup,
      valueAnimator: ValueAnimator
    ) {
      val animatedValue = valueAnimator.animatedValue as Float
      descLayout.scaleX = animatedValue
      descLayout.scaleY = valueAnimator.animatedValue as Float
      descLayout.alpha = valueAnimator.animatedValue as Float
      // translationY grows with progress: on a 1000 px tall container it reaches 0.3 × 1000 × 1 =
      // 300 px at the end.
      descLayout.translationY = 0.3F *  (contentContainer.height.toFloat()) * valueAnimator.animatedFraction
    }

    private fun applyScaleAndTranslation(
      descLayout: ViewGroup,
      activity: PhoneBoostScanActivity,
      updatedAnimation: ValueAnimator
    ) {

      descLayout.scaleX = updatedAnimation.animatedValue as Float
      descLayout.scaleY = updatedAnimation.animatedValue as Float

      // 30 dp in pixels: at density 3 this is 90 px, so halfway through the offset is 90 × 0.5 =
      // 45 px, falling to 0 at the end.
      val distance = 30 * Resources.getSystem().displayMetrics.density
      descLayout.translationY = distance * (1 - updatedAnimation.animatedFraction)
    }
  }
}
