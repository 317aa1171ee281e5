package app.ui.home.clean;

import android.animation.ValueAnimator;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;
import com.fenvobex.ql.znjsws.modules.main.view.RippleView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the three ripple rings on each breath, but only when no ring is still active.
 */
public final class RippleBreathListener implements CenterView.BreathListener {
    public final HomeCleanView cleanView;

    public RippleBreathListener(HomeCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void onBreath() {
        RippleView mRippleView = this.cleanView.rippleView;
        if (mRippleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRippleView");
            throw null;
        }

        RippleView rippleView = mRippleView;
        // A ring count above zero means rings from the last breath are still fading out.
        if (rippleView.ringCount > 0) {
            return;
        }
        ValueAnimator mBreath1Animator = rippleView.breath1Animator;
        if (mBreath1Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath1Animator");
            throw null;
        }

        // If any ring animator is still running, no new set starts, so partial sets never overlap.
        if (mBreath1Animator.isRunning()) {
            return;
        }
        ValueAnimator mBreath2Animator = rippleView.breath2Animator;
        if (mBreath2Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath2Animator");
            throw null;
        }

        if (mBreath2Animator.isRunning()) {
            return;
        }
        ValueAnimator mBreath3Animator = rippleView.breath3Animator;
        if (mBreath3Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath3Animator");
            throw null;
        }

        if (mBreath3Animator.isRunning()) {
            return;
        }
        // The count is set to 3 before the rings start, one for each ring, so that each end
        // listener can decrement it back to zero.
        rippleView.ringCount = 3;
        ValueAnimator mBreath1Animator2 = rippleView.breath1Animator;
        if (mBreath1Animator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath1Animator");
            throw null;
        }

        mBreath1Animator2.start();
        ValueAnimator mBreath2Animator2 = rippleView.breath2Animator;
        if (mBreath2Animator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath2Animator");
            throw null;
        }

        mBreath2Animator2.start();
        ValueAnimator mBreath3Animator2 = rippleView.breath3Animator;
        if (mBreath3Animator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath3Animator");
            throw null;
        }

        mBreath3Animator2.start();
    }
}
