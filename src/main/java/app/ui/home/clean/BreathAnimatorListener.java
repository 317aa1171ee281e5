/*
 * Keeps a CenterView's breathing animation cycling: on each start it marks the view as breathing
 * unless a scan is running and notifies the view's breath listener, and on each end it schedules
 * the next breath 3.1 seconds later.
 */
package app.ui.home.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;

import kotlin.jvm.internal.Intrinsics;

public final class BreathAnimatorListener extends AnimatorListenerAdapter {
    public final CenterView centerView;

    /**
     * Skips the restart while the centre view is pressed, so breathing resumes only at a later
     * startBreath call.
     */
    public static final void restartIfIdle(CenterView centerView) {
        Intrinsics.checkNotNullParameter(centerView, "centerView");
        if (centerView.pressed) {
            return;
        }
        centerView.startBreath();
    }

    public BreathAnimatorListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        centerView.breathing = !centerView.scanning;
        // Clearing the handler first leaves at most one delayed restart pending even if the
        // animation ends again within the delay.
        centerView.handler.removeCallbacksAndMessages(null);
        centerView.handler.postDelayed(() -> {
            restartIfIdle(centerView);
        }, 3100L);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        centerView.breathing = !centerView.scanning;
        CenterView.BreathListener breathListener = centerView.breathListener;
        if (breathListener != null) {
            breathListener.onBreath();
        }
    }
}
