/*
 * Home junk-clean panel: it inflates ripple, scan and centre child views, wires the listeners that
 * connect them, and switches their visuals by a state derived from the stored junk size.
 * refreshState picks 0 for 100 bytes or more and 2 otherwise, and applies it only when it changes;
 * entering 0 posts startSweep, which starts the scan pulse and an endlessly repeating animator
 * whose frames run updateScanProgress. That method steps scannedBytes toward totalBytes and, once
 * scanning is false and the total is reached, cancels the animator.
 */
package app.ui.home.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.main.view.CenterView;
import com.fenvobex.ql.znjsws.modules.main.view.GradientView;
import com.fenvobex.ql.znjsws.modules.main.view.RippleView;
import com.fenvobex.ql.znjsws.modules.main.view.ScanView;

import app.network.ByteFormatter;
import app.core.base.common.modules.junkclean.JunkCleanPrefs;

import app.outline.OutlineSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HomeCleanView extends FrameLayout {
    /**
     * Every use checks for null and skips the highlight when it is absent.
     */
    public GradientView gradientView;

    public TextView descLabel;

    /**
     * refreshState hides it in states 0 and 2, shows it in state 1, and returns before touching it
     * when null.
     */
    public TextView detailLabel;
    public RippleView rippleView;
    public ScanView scanView;
    public CenterView centerView;
    public ValueAnimator sizeAnimator;

    /**
     * Counter stepped by updateScanProgress and clamped to totalBytes; starts at 0.
     */
    public long scannedBytes;
    /**
     * Target of the counter; refreshState fills it from the stored junk size in its state-1
     * branch.
     */
    public long totalBytes;
    /**
     * Set by startSweep so a repeated call does not restart the sweep; updateScanProgress ends the
     * scan only while it is false.
     */
    public boolean scanning;
    /**
     * -1 matches no derived state, so the first refreshState always applies one.
     */
    public int state = -1;
    public Function1<? super Integer, Unit> cleanAction;

    public HomeCleanView(Context context, GradientView gradientView, TextView descLabel, TextView detailLabel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gradientView, "gradientView");
        Intrinsics.checkNotNullParameter(descLabel, "descLabel");
        Intrinsics.checkNotNullParameter(detailLabel, "detailLabel");
        this.gradientView = gradientView;
        this.descLabel = descLabel;
        this.detailLabel = detailLabel;

        // Attaching to this view makes the inflated children its own, so the lookups below search
        // them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_clean, this, true);
        View findViewById = view.findViewById(R.id.ripple_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.ripple_view)");
        this.rippleView = (RippleView) findViewById;
        View findViewById2 = view.findViewById(R.id.cat_scan_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.cat_scan_view)");
        this.scanView = (ScanView) findViewById2;
        View findViewById3 = view.findViewById(R.id.cat_center_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.cat_center_view)");
        CenterView centerView = (CenterView) findViewById3;
        this.centerView = centerView;
        centerView.setBreathListener(new RippleBreathListener(this));
        CenterView centerView2 = this.centerView;
        if (centerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("centerView");
            throw null;
        }
        centerView2.setActionListener(new CenterActionListener(this));
        HomeScanListener scanListener = new HomeScanListener(this);
        ScanView scanView = this.scanView;
        if (scanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scanView");
            throw null;
        }

        scanView.setScanListener(scanListener);

        JunkCleanPrefs prefs = JunkCleanPrefs.INSTANCE;
        Log.e("scanTrash","start scan");
        // Starts a scan at construction; its callback re-derives the state, which posts startSweep
        // when the size is then 100 bytes or more.
        prefs.scan(context, () -> {
            refreshState();
            updateSizeLabel();
        });

        // updateScanProgress never reads the animated value; each frame just triggers one counting
        // step.
        ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        Intrinsics.checkNotNullExpressionValue(sizeAnimator, "ofFloat(0f, 1f)");
        this.sizeAnimator = sizeAnimator;
        OutlineSupport.prepareAnimator(sizeAnimator);
        ValueAnimator valueAnimator = this.sizeAnimator;
        if (valueAnimator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
            throw null;
        }
        valueAnimator.setDuration(1000L);
        ValueAnimator valueAnimator2 = this.sizeAnimator;
        if (valueAnimator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
            throw null;
        }
        // Repeating forever, the animator runs until updateScanProgress cancels it.
        valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator valueAnimator3 = this.sizeAnimator;
        if (valueAnimator3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
            throw null;
        }
        valueAnimator3.addUpdateListener(animation -> {
            updateScanProgress(HomeCleanView.this, animation);
        });
        updateSizeLabel();
        // Defers the first refreshState to a later turn of the view's message queue, after
        // construction finishes.
        post(() -> {
            refreshOnLayout(HomeCleanView.this);
        });
    }

    /**
     * Example: totalBytes 2,000,000 and scannedBytes 0 give remaining 2,000,000 and a step of
     * 4,194,304; the counter then passes total minus 512,000 (1,488,000) and is clamped to
     * 2,000,000.
     */
    public static final void updateScanProgress(HomeCleanView cleanView, ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(cleanView, "cleanView");

        // The step grows with the remaining size so the counter catches up quickly
        long remaining = cleanView.totalBytes - cleanView.scannedBytes;
        // A remaining of zero or less still yields the 100-byte step, which the clamps below pull
        // back to totalBytes.
        long step = remaining < 1024 ? 100L : remaining < 1048576 ? 4096L : remaining < 1073741824 ? 4194304L : 4294967296L;
        cleanView.scannedBytes += step;
        long scannedBytes = cleanView.scannedBytes;
        long totalBytes = cleanView.totalBytes;
        // Within 512,000 bytes of the total the scan visuals end, but only while scanning is
        // false; with a total under 512,000 this holds from the first frame.
        if (scannedBytes >= totalBytes - 512000L) {
            if (scannedBytes > totalBytes) {
                cleanView.scannedBytes = totalBytes;
            }
            if (!cleanView.scanning) {
                ScanView scanView = cleanView.scanView;
                if (scanView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scanView");
                    throw null;
                }

                scanView.scanFinished = false;
                Log.d("SCAN_VIEW_110", "stopScanAnimator()");
                CenterView centerView = cleanView.centerView;
                if (centerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("centerView");
                    throw null;
                }

                centerView.setScanning(false);
            }
        }
        // Reaching the total cancels the ticker only when scanning is false; otherwise each frame
        // keeps the counter pinned at totalBytes and refreshes the label.
        if (cleanView.scannedBytes >= cleanView.totalBytes) {
            cleanView.scannedBytes = cleanView.totalBytes;
            if (!cleanView.scanning) {
                ValueAnimator sizeAnimator = cleanView.sizeAnimator;
                if (sizeAnimator != null) {
                    sizeAnimator.cancel();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
                    throw null;
                }
            }
        }
        cleanView.updateSizeLabel();
    }

    public static final void startSweep(HomeCleanView cleanView) {
        Intrinsics.checkNotNullParameter(cleanView, "cleanView");
        // Returns while a sweep is marked running, so a later entry into state 0 does not start a
        // second one.
        if (cleanView.scanning) {
            return;
        }
        cleanView.scanning = true;
        ScanView scanView = cleanView.scanView;
        if (scanView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scanView");
            throw null;
        }

        // With scanFinished true, ScanEndListener restarts the pulse at each end instead of
        // switching to rotation.
        scanView.scanFinished = true;
        // Only a fresh pulse start calls onScanStop, which through HomeScanListener marks the
        // centre view scanning and a second later applies the scan visuals.
        if (!scanView.pulseAnimator.isRunning()) {
            scanView.pulseAnimator.start();
            ScanView.ScanListener scanListener = scanView.scanListener;
            if (scanListener != null) {
                scanListener.onScanStop();
            }
        }
        ValueAnimator sizeAnimator = cleanView.sizeAnimator;
        if (sizeAnimator != null) {
            sizeAnimator.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sizeAnimator");
            throw null;
        }
    }

    public final void refreshState() {
        // Under 100 bytes of junk counts as already clean
        int newState = JunkCleanPrefs.getJunkSize() < 100 ? 2 : 0;
        // Returning on an unchanged state keeps repeated refreshes from reposting startSweep or
        // resetting the child views.
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        // State 0 keeps ripples on and normal breathing, resets the scan view and posts a sweep.
        if (newState == 0) {
            GradientView gradientView = this.gradientView;
            if (gradientView != null) {
                gradientView.setHighlighted(false, false);
            }
            CenterView centerView = this.centerView;
            if (centerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("centerView");
                throw null;
            }

            centerView.applyState(false, false);

            centerView.setQuietBreath(false);
            this.rippleView.setCanRipple(true);

            ScanView scanView = this.scanView;
            if (scanView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scanView");
                throw null;
            }

            scanView.setScanning(false);
            post(() -> {
                startSweep(HomeCleanView.this);
            });
            updateSizeLabel();
            TextView detailLabel = this.detailLabel;
            if (detailLabel == null) {
                return;
            }

            detailLabel.setVisibility(View.GONE);
        } else if (newState != 1) {
            // Any state other than 0, 1 or 2 leaves every view untouched; state 2 disables ripples
            // and quiets the breath.
            if (newState != 2) {
                return;
            }
            GradientView gradientView = this.gradientView;
            if (gradientView != null) {
                gradientView.setHighlighted(false, false);
            }
            CenterView centerView = this.centerView;
            if (centerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("centerView");
                throw null;
            }

            centerView.applyState(false, false);
            ScanView scanView = this.scanView;
            if (scanView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scanView");
                throw null;
            }

            scanView.setScanning(false);
            RippleView rippleView = this.rippleView;
            if (rippleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rippleView");
                throw null;
            }

            rippleView.setCanRipple(false);
            centerView.setQuietBreath(true);
            updateSizeLabel();
            TextView detailLabel = this.detailLabel;
            if (detailLabel == null) {
                return;
            }

            detailLabel.setVisibility(View.GONE);
        } else {
            GradientView gradientView = this.gradientView;
            if (gradientView != null) {
                gradientView.setHighlighted(true, false);
            }
            CenterView centerView = this.centerView;
            if (centerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("centerView");
                throw null;
            }

            centerView.applyState(true, false);
            ScanView scanView = this.scanView;
            if (scanView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scanView");
                throw null;
            }

            scanView.setScanning(true);
            RippleView rippleView = this.rippleView;
            if (rippleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rippleView");
                throw null;
            }

            rippleView.setCanRipple(true);
            centerView.setQuietBreath(false);
            long passSize = JunkCleanPrefs.getJunkSize();
            totalBytes = passSize;
            updateSizeLabel();
            TextView detailLabel = this.detailLabel;
            if (detailLabel == null) {
                return;
            }

            detailLabel.setVisibility(View.VISIBLE);
        }
    }

    public static final void refreshOnLayout(HomeCleanView cleanView) {
        Intrinsics.checkNotNullParameter(cleanView, "cleanView");
        cleanView.refreshState();
    }

    /**
     * The text is the stored junk size formatted by ByteFormatter into home_junk_size;
     * scannedBytes is not part of it.
     */
    public final void updateSizeLabel() {
        long passSize = JunkCleanPrefs.getJunkSize();
        TextView descLabel = this.descLabel;
        if (descLabel != null) {
            descLabel.setText(getContext().getString(R.string.home_junk_size, ByteFormatter.format(passSize)));
        }
    }

    /**
     * Rejects null through the Kotlin check and replaces any action set before.
     */
    public final void setCleanAction(Function1<? super Integer, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.cleanAction = action;
    }
}
