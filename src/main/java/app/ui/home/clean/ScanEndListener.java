/*
 * Picks what follows each end of the scan view's pulse animation. While scanFinished is true the
 * pulse starts again; otherwise the pulse is cancelled, the view redrawn, the scan listener told
 * the scan started, and the rotation animator started.
 */
package app.ui.home.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;

import com.fenvobex.ql.znjsws.modules.main.view.ScanView;

public final class ScanEndListener extends AnimatorListenerAdapter {
    public final ScanView scanView;

    public ScanEndListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ValueAnimator valueAnimator;
        Log.d("SCAN_VIEW_110","end");
        if (this.scanView.scanFinished) {
            valueAnimator = this.scanView.pulseAnimator;
        } else {
            this.scanView.pulseAnimator.cancel();
            this.scanView.invalidate();
            ScanView.ScanListener scanListener = this.scanView.scanListener;
            if (scanListener != null) {
                scanListener.onScanStart();
            }
            valueAnimator = this.scanView.rotationAnimator;
        }
        // The start sits outside the branch, so every end starts exactly one animator.
        valueAnimator.start();
    }
}
