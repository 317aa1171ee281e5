/*
 * Runs on each repeat of a FlashButton's animation. If the button's animating flag is false, the
 * animator is cancelled. Otherwise flashAnimator gets a new PorterDuffXfermode: CLEAR when
 * enableCountdown is set, SRC_IN when it is not.
 */
package app.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.fenvobex.ql.znjsws.views.FlashButton;

import kotlin.jvm.internal.Intrinsics;

public final class FlashButtonAnimatorListener extends AnimatorListenerAdapter {
    public final FlashButton button;

    public FlashButtonAnimatorListener(FlashButton button) {
        this.button = button;
    }

    public void onAnimationRepeat(final Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        if (!this.button.animating) {
            // The cancel is posted to the button's message queue, so it runs after this repeat
            // callback returns.
            this.button.post(new Runnable() {
                @Override
                public void run() {
                    animator.cancel();
                }
            });
        } else {
            this.button.flashAnimator = new PorterDuffXfermode(this.button.enableCountdown ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_IN);
        }
    }
}
