/*
 * Turns a spinning view's animator into an endless loop once an animation run ends. On end it
 * clears the start delay, passes the animator to OutlineSupport.prepareAnimator, sets infinite
 * repeat and starts it again. The spinningAnimator field is read again before each step, and a
 * null at any step raises Kotlin's uninitialized-property exception, leaving the steps before it
 * already applied.
 */
package app.security.scan.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.fenvobex.ql.znjsws.modules.security.view.SpinningView;

import app.outline.OutlineSupport;

import kotlin.jvm.internal.Intrinsics;

public final class SpinningAnimatorListener extends AnimatorListenerAdapter {
    public final SpinningView spinningView;

    @Override
    public void onAnimationEnd(Animator animator) {
        ValueAnimator valueAnimator = this.spinningView.spinningAnimator;
        if (valueAnimator != null) {
            // Without this, a delay set for the first run would be waited out again before the
            // loop starts.
            valueAnimator.setStartDelay(0);
            ValueAnimator valueAnimator2 = this.spinningView.spinningAnimator;
            if (valueAnimator2 != null) {
                OutlineSupport.prepareAnimator(valueAnimator2);
                ValueAnimator valueAnimator3 = this.spinningView.spinningAnimator;
                if (valueAnimator3 != null) {
                    // After this restart the spin never ends by itself.
                    valueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
                    ValueAnimator valueAnimator4 = this.spinningView.spinningAnimator;
                    if (valueAnimator4 != null) {
                        // Restarting from inside the end callback begins the looping run at once;
                        // with infinite repeat it does not end normally, only through cancel or
                        // end calls.
                        valueAnimator4.start();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("spinningAnimator");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("spinningAnimator");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("spinningAnimator");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("spinningAnimator");
        throw null;
    }

    public SpinningAnimatorListener(SpinningView spinningView) {
        super();
        this.spinningView = spinningView;
    }
}
