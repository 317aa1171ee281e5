package com.fenvobex.ql.znjsws.modules.security.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手机安全扫描页的盾牌：一块白色盾形，start() 之后不停地放大缩小（脉动）。
 */
public final class ShieldView extends View {
    private final Paint shieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shieldPath = new Path();
    private ValueAnimator pulseAnimator;

    public ShieldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        shieldPaint.setColor(0xFFFFFFFF);
        shieldPaint.setStyle(Paint.Style.FILL);
    }

    /** Starts the endless pulse: the shield grows by 5% and shrinks back, once a second. */
    public final void start() {
        // The scan screen calls this on every onStart; the pulse of an earlier start must not run on.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // Scales about the view's pivot, which is its centre by default. REVERSE turns each 500 ms
        // run into 1 → 1.05, then 1.05 → 1, so a full pulse takes a second.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f);
        pulseAnimator.setDuration(500L);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });
        pulseAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from the current size on every draw, so it follows a resize.
        float width = getWidth();
        float height = getHeight();
        // A flat-topped shield: straight sides down to the middle, curving to a point at the bottom.
        shieldPath.reset();
        shieldPath.moveTo(width / 2f, 0f);
        // From the top centre point, the edge runs down to each side at 12% of the height. The
        // sides are then straight to half the height.
        shieldPath.lineTo(width, height * 0.12f);
        shieldPath.lineTo(width, height * 0.5f);
        // Each curve's control point is on the side, 85% of the way down. The lower half bulges
        // outward before the curves meet at the bottom centre.
        shieldPath.quadTo(width, height * 0.85f, width / 2f, height);
        shieldPath.quadTo(0f, height * 0.85f, 0f, height * 0.5f);
        shieldPath.lineTo(0f, height * 0.12f);
        shieldPath.close();
        canvas.drawPath(shieldPath, shieldPaint);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pulse never ends by itself, so it stops with the screen.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }
}
