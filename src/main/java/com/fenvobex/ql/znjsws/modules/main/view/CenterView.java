package com.fenvobex.ql.znjsws.modules.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.ui.home.clean.BreathAnimatorListener;

/**
 * Tappable centre of the home scan: a circle, green while clean and red while junk is found, that
 * breathes (grows and shrinks once per run; BreathAnimatorListener restarts it after a pause). A tap
 * goes to the action listener.
 */
public final class CenterView extends View {
    private static final int CLEAN_COLOR = 0xFF1BBF8A;
    private static final int JUNK_COLOR = 0xFFD9302B;

    public ValueAnimator breathAnimator;
    public boolean pressed;
    public boolean breathing;
    public boolean scanning;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BreathListener breathListener;
    private ActionListener actionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator colorAnimator;
    /** How much larger the circle grows at the top of a breath. */
    private float breathDepth = 0.1f;
    private float scale = 1.0f;

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(CLEAN_COLOR);
        // One breath is one run: grow to the peak and back. BreathAnimatorListener decides when
        // the next one starts.
        breathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f);
        breathAnimator.setDuration(1500L);
        breathAnimator.addUpdateListener(animation -> {
            // The animated value goes 0, 1, 0, so the scale peaks at 1 + depth: 1.1 normally and
            // 1.04 when quiet.
            scale = 1.0f + breathDepth * (Float) animation.getAnimatedValue();
            invalidate();
        });
        breathAnimator.addListener(new BreathAnimatorListener(this));
        // Taps are ignored until an action listener is set.
        setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAction();
            }
        });
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The pressed state is stored in a field that other classes can read.
        this.pressed = pressed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At rest the circle leaves room for the largest breath
        float radius = Math.min(getWidth(), getHeight()) / 2.0f / 1.1f * scale;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }

    public final void startBreath() {
        // Skipped while running, so repeated calls never restart a breath halfway.
        if (!breathAnimator.isRunning()) {
            breathAnimator.start();
        }
    }

    public final void setBreathListener(BreathListener listener) {
        this.breathListener = listener;
    }

    public final void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public final void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Colours the circle for the junk (highlighted) or the clean state, fading when animate is set.
     */
    public final void applyState(boolean highlighted, boolean animate) {
        int color = highlighted ? JUNK_COLOR : CLEAN_COLOR;
        if (colorAnimator != null) {
            // Any running fade is cancelled first, so two fades never set the paint at once.
            colorAnimator.cancel();
        }
        if (!animate) {
            // Without a fade the colour changes in one step and redraws at once.
            paint.setColor(color);
            invalidate();
            return;
        }
        // The fade starts from the current colour, so a state change during a fade goes on from
        // the colour reached.
        colorAnimator = ValueAnimator.ofArgb(paint.getColor(), color);
        colorAnimator.setDuration(600L);
        colorAnimator.addUpdateListener(animation -> {
            paint.setColor((Integer) animation.getAnimatedValue());
            invalidate();
        });
        colorAnimator.start();
    }

    /**
     * A quiet breath (the clean state) is a smaller, slower pulse.
     */
    public final void setQuietBreath(boolean quiet) {
        // Both depths stay within the 1.1 room that onDraw leaves, so the circle never clips.
        breathDepth = quiet ? 0.04f : 0.1f;
        // The duration is set on the shared animator and applies from its next start.
        breathAnimator.setDuration(quiet ? 2500L : 1500L);
    }

    public interface BreathListener {
        void onBreath();
    }

    public interface ActionListener {
        void onAction();
    }
}
