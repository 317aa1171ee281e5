package app.ui.home.clean;

import com.fenvobex.ql.znjsws.modules.main.view.CenterView;
import com.fenvobex.ql.znjsws.modules.main.view.GradientView;
import com.fenvobex.ql.znjsws.modules.main.view.ScanView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the center view's scanning flag in step with the scan view's start and stop events.
 */
public final class HomeScanListener implements ScanView.ScanListener {
    public final HomeCleanView cleanView;

    public HomeScanListener(HomeCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void onScanStart() {
        CenterView mCenterView = this.cleanView.centerView;
        if (mCenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        CenterView centerView = mCenterView;
        centerView.setScanning(false);
        this.cleanView.updateSizeLabel();
    }

    /**
     * Turns on the highlight, center and scan visuals; it runs 1 s after a scan stop.
     */
    public static final void showScanVisuals(HomeCleanView cleanView) {
        Intrinsics.checkNotNullParameter(cleanView, "this$0");
        GradientView gradientView = cleanView.gradientView;
        if (gradientView != null) {
            // The gradient is optional; the center and scan views are required and throw when
            // missing.
            gradientView.setHighlighted(true, true);
        }
        CenterView mCenterView = cleanView.centerView;
        if (mCenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        CenterView centerView = mCenterView;
        centerView.applyState(true, true);
        ScanView mScanView = cleanView.scanView;
        if (mScanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mScanView");
            throw null;
        }

        mScanView.setScanning(true);
    }

    @Override
    public void onScanStop() {
        CenterView mCenterView = this.cleanView.centerView;
        if (mCenterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }

        CenterView centerView = mCenterView;
        // The scanning flag is set at once, but the visuals follow only after a 1000 ms delay.
        centerView.setScanning(true);
        HomeCleanView cleanView = this.cleanView;
        cleanView.postDelayed(() -> {
            showScanVisuals(cleanView);
        }, 1000L);
    }
}
