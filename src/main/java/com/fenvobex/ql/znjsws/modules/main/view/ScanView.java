/*
 * Spins a ring image. Both animators drive the spin through their update callbacks rather than
 * through their animated value. Each frame adds a fixed step to rotationAngle, wraps it to 0–360
 * and applies it to the ring. setScanning records the scanning flag and starts the endless
 * rotation animator if it is not already running; updateRotationBoosted reads that flag.
 */
package com.fenvobex.ql.znjsws.modules.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvobex.ql.znjsws.R;

import app.outline.OutlineSupport;
import app.ui.home.clean.ScanEndListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScanView extends FrameLayout {
    public final View contentView;
    public ScanListener scanListener;
    public ValueAnimator pulseAnimator;
    public float rotationAngle;
    public ValueAnimator rotationAnimator;
    public boolean scanFinished;
    public boolean scanning;

    public static final void updateRotation(ScanView scanView, float rotation, ImageView ringView, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(scanView, "scanView");
        // Each update adds 6.0012 / 2 = 3.0006 degrees, so the speed follows the frame rate, not
        // the 6000 ms duration. Example: 358 + 3.0006 = 361.0006, which wraps to 1.0006.
        float angle = scanView.rotationAngle = (rotation / 2 + scanView.rotationAngle) % 360.0f;
        if (ringView != null) {
            ringView.setRotation(angle);
        }
    }

    // Turns at full speed while scanning, at half speed otherwise
    public static final void updateRotationBoosted(ScanView scanView, float rotation, ImageView ringView, ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(scanView, "scanView");
        float angle = scanView.rotationAngle = (scanView.rotationAngle + (!scanView.scanning ? rotation / 2 : rotation)) % 360.0f;
        if (ringView != null) {
            ringView.setRotation(angle);
        }
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_scan, this, true);
        this.contentView = view;
        // findViewById returns null if the layout has no ring. The update methods then only track
        // the angle.
        ImageView ringView = (ImageView) view.findViewById(R.id.scan_ring);
        ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(rotationAnimator, "ofFloat(0f, 1f)");
        this.rotationAnimator = rotationAnimator;
        rotationAnimator.setDuration(6000L);
        // The spin only stops if something outside this class cancels it.
        this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        OutlineSupport.prepareAnimator(this.rotationAnimator);
        this.rotationAnimator.addUpdateListener(animation -> updateRotation(this, 6.0012f, ringView, animation));
        ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(pulseAnimator, "ofFloat(0f, 1f)");
        this.pulseAnimator = pulseAnimator;
        // No repeat count is set, so this animator runs once for 3000 ms. ScanEndListener receives
        // its start and end events.
        pulseAnimator.setDuration(3000L);
        OutlineSupport.prepareAnimator(this.pulseAnimator);
        this.pulseAnimator.addUpdateListener(animation -> updateRotationBoosted(this, 6.0012f, ringView, animation));
        this.pulseAnimator.addListener(new ScanEndListener(this));
    }

    public final void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public final void setScanning(boolean value) {
        this.scanning = value;
        // Calling this again while the spin is running only changes the flag that
        // updateRotationBoosted reads.
        if (this.rotationAnimator.isRunning()) {
            return;
        }
        this.rotationAnimator.start();
    }

    public interface ScanListener {
        void onScanStart();

        void onScanStop();
    }
}
