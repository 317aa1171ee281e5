package com.fenvobex.ql.znjsws.modules.security.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.security.scan.spinner.SpinningAnimatorListener;

/**
 * 手机安全扫描的一项检查：等待时是一圈淡色细环，扫描时一段白色弧在环上旋转，
 * fadeOutArc() 后弧淡出，换成绿色圆点加白色对勾（完成）。
 */
public final class SpinningView extends View {
    /** Done fill: green, apart from the white ring and arc of the waiting and spinning states. */
    private static final int DONE_COLOR = 0xFF1BBF8A;

    /**
     * Null until the first startSpinning; stopSpin acts on it only once it is set.
     */
    public ValueAnimator spinningAnimator;
    private float angle;
    /**
     * 255 while the arc shows. fadeOutArc takes it to 0, and the done mark is drawn at the
     * opposite alpha, 255 - arcAlpha.
     */
    private int arcAlpha = 255;
    private boolean spinning;
    private boolean done;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final Path checkPath = new Path();

    public SpinningView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(3f * density);
        trackPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3f * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
        donePaint.setStyle(Paint.Style.FILL);
        donePaint.setColor(DONE_COLOR);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(2.5f * density);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Starts the spin. The first turn waits a moment and eases in; its end hands over to
     * SpinningAnimatorListener, which restarts the same animator at an even speed, forever.
     */
    public final void startSpinning() {
        // The scan screen restarts its sequence on every onStart; an earlier spin must not run on.
        stopSpin();
        // Resetting done and arcAlpha lets a finished view spin again with its full track and arc.
        spinning = true;
        done = false;
        arcAlpha = 255;
        spinningAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinningAnimator.setDuration(800L);
        // Only the first turn has this delay. Its 800 ms uses the animator's default easing.
        spinningAnimator.setStartDelay(300L);
        spinningAnimator.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            invalidate();
        });
        spinningAnimator.addListener(new SpinningAnimatorListener(this));
        spinningAnimator.start();
    }

    /** A short bounce: grows by 30% and back in 300 ms. */
    public final void bounce() {
        // Ends back at 1, so the view is never left enlarged.
        ValueAnimator bounceAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        bounceAnimator.setDuration(300L);
        bounceAnimator.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        bounceAnimator.start();
    }

    /** Stops the spin and fades the arc out while the done mark fades in. */
    public final void fadeOutArc() {
        stopSpin();
        // done switches onDraw from the track to the green dot. spinning stays true, so the arc is
        // still drawn while it fades.
        done = true;
        // The arc and the done mark both read arcAlpha. For example, at 128 the arc is drawn at
        // 128 and the mark at 127.
        ValueAnimator fadeAnimator = ValueAnimator.ofInt(255, 0);
        fadeAnimator.setDuration(300L);
        fadeAnimator.addUpdateListener(animation -> {
            arcAlpha = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        fadeAnimator.start();
    }

    /**
     * Cancels the spin. Its listeners go first: a cancel also ends the animator, and
     * SpinningAnimatorListener would start it again.
     */
    private void stopSpin() {
        if (spinningAnimator != null) {
            spinningAnimator.removeAllListeners();
            spinningAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Inset by half the stroke so the ring is not clipped at the view's edge. At density 2 the
        // stroke is 6 px and the inset 3 px.
        float inset = arcPaint.getStrokeWidth() / 2f;
        arcBounds.set(inset, inset, width - inset, height - inset);
        if (done) {
            donePaint.setAlpha(255 - arcAlpha);
            checkPaint.setAlpha(255 - arcAlpha);
            canvas.drawOval(arcBounds, donePaint);
            checkPath.reset();
            // Points are fractions of the size, so the tick scales with the view.
            checkPath.moveTo(width * 0.28f, height * 0.52f);
            checkPath.lineTo(width * 0.44f, height * 0.68f);
            checkPath.lineTo(width * 0.72f, height * 0.36f);
            canvas.drawPath(checkPath, checkPaint);
        } else {
            canvas.drawOval(arcBounds, trackPaint);
        }
        // Before the first startSpinning, spinning is false and only the track shows. Once the
        // fade reaches 0 the arc is skipped.
        if (spinning && arcAlpha > 0) {
            arcPaint.setAlpha(arcAlpha);
            // A quarter-circle arc, turned by the spin angle from twelve o'clock.
            canvas.drawArc(arcBounds, angle - 90f, 90f, false, arcPaint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The repeating spin never ends by itself, so it stops with the screen.
        stopSpin();
    }
}
