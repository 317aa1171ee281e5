/*
 * Starts a round of three ripple animations each time the centre view begins a breath, but only
 * when the ripple view is idle. Idle means ringCount is not positive and none of the three breath
 * animators is running; the listener then sets ringCount to 3 and starts all three together. The
 * ripple end listeners in this package count ringCount back down on the view's queue, so a new
 * round waits for those decrements.
 */
package app.ui.home.clean;

import android.animation.ValueAnimator;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;
import com.fenvobex.ql.znjsws.modules.main.view.RippleView;

import kotlin.jvm.internal.Intrinsics;

public final class RippleBreathListener implements CenterView.BreathListener {
    public final HomeCleanView cleanView;

    public RippleBreathListener(HomeCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void onBreath() {
        RippleView rippleView = this.cleanView.rippleView;
        if (rippleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rippleView");
            throw null;
        }

        // A positive count means a round is still under way, so this breath adds no ripples.
        if (rippleView.ringCount > 0) {
            return;
        }
        ValueAnimator breath1Animator = rippleView.breath1Animator;
        if (breath1Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath1Animator");
            throw null;
        }

        if (breath1Animator.isRunning()) {
            return;
        }
        ValueAnimator breath2Animator = rippleView.breath2Animator;
        if (breath2Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath2Animator");
            throw null;
        }

        if (breath2Animator.isRunning()) {
            return;
        }
        ValueAnimator breath3Animator = rippleView.breath3Animator;
        if (breath3Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath3Animator");
            throw null;
        }

        if (breath3Animator.isRunning()) {
            return;
        }
        // Set before the starts, so a breath arriving while the round runs is turned away by the
        // check above.
        rippleView.ringCount = 3;
        ValueAnimator startingBreath1Animator = rippleView.breath1Animator;
        if (startingBreath1Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath1Animator");
            throw null;
        }

        startingBreath1Animator.start();
        ValueAnimator startingBreath2Animator = rippleView.breath2Animator;
        if (startingBreath2Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath2Animator");
            throw null;
        }

        startingBreath2Animator.start();
        ValueAnimator startingBreath3Animator = rippleView.breath3Animator;
        if (startingBreath3Animator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("breath3Animator");
            throw null;
        }

        startingBreath3Animator.start();
    }
}
