/*
 * Animator end listener that lowers a RippleView's ringCount by one, letting RippleBreathListener
 * start the next ripple round once the count is back to 0.
 */
package app.ui.home.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvobex.ql.znjsws.modules.main.view.RippleView;

import kotlin.jvm.internal.Intrinsics;

public final class RippleWaveEndListener extends AnimatorListenerAdapter {
    public final RippleView rippleView;

    public static final void decrementRippleCount(RippleView rippleView) {
        Intrinsics.checkNotNullParameter(rippleView, "rippleView");
        rippleView.ringCount--;
    }

    public RippleWaveEndListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Posting runs the decrement from the view's queue after the end callback returns, not
        // inside it.
        rippleView.post(() -> {
            decrementRippleCount(rippleView);
        });
    }
}
