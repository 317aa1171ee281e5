/*
 * Connects scan-view events to the home clean view's centre view. onScanStart, called by
 * ScanEndListener when the pulse ends without scanFinished, clears the centre view's scanning flag
 * and refreshes the size label; onScanStop, called by startSweep when it starts the pulse, sets
 * that flag and one second later applies the highlighted scanning visuals.
 */
package app.ui.home.clean;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;
import com.fenvobex.ql.znjsws.modules.main.view.GradientView;
import com.fenvobex.ql.znjsws.modules.main.view.ScanView;

import kotlin.jvm.internal.Intrinsics;

public final class HomeScanListener implements ScanView.ScanListener {
    public final HomeCleanView cleanView;

    public HomeScanListener(HomeCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void onScanStart() {
        CenterView centerView = this.cleanView.centerView;
        if (centerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        centerView.setScanning(false);
        this.cleanView.updateSizeLabel();
    }

    /**
     * Passes true as the second argument to both the gradient and centre view, where refreshState
     * passes false.
     */
    public static final void showScanVisuals(HomeCleanView cleanView) {
        Intrinsics.checkNotNullParameter(cleanView, "cleanView");
        GradientView gradientView = cleanView.gradientView;
        if (gradientView != null) {
            gradientView.setHighlighted(true, true);
        }
        CenterView centerView = cleanView.centerView;
        if (centerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        centerView.applyState(true, true);
        ScanView scanView = cleanView.scanView;
        if (scanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scanView");
            throw null;
        }

        scanView.setScanning(true);
    }

    @Override
    public void onScanStop() {
        CenterView centerView = this.cleanView.centerView;
        if (centerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        centerView.setScanning(true);
        // Posted on the clean view, so it runs from that view's message queue one second later.
        cleanView.postDelayed(() -> {
            showScanVisuals(cleanView);
        }, 1000L);
    }
}
