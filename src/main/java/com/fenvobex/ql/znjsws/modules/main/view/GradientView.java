/*
 * Draws the header background as a two-colour vertical gradient and switches it between the clean
 * pair and the junk pair, either at once or by a 600 ms fade. shownColors tracks what is on
 * screen, so a fade that starts during another fade continues from the current colours instead of
 * jumping.
 */
package com.fenvobex.ql.znjsws.modules.main.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the home header: a top-to-bottom gradient, blue while the phone is clean and orange
 * while junk is found (highlighted); a change can cross-fade from the shown colours.
 */
public final class GradientView extends View {
    private static final int[] CLEAN_COLORS = {0xFF2F7CF6, 0xFF5AB0FF};
    private static final int[] JUNK_COLORS = {0xFFE8590C, 0xFFF08C00};

    private final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, CLEAN_COLORS.clone());
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * This is its own copy, because showColors writes into it and must leave CLEAN_COLORS intact.
     */
    private final int[] shownColors = CLEAN_COLORS.clone();
    private ValueAnimator fadeAnimator;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(gradientDrawable);
    }

    public final void setHighlighted(boolean highlighted, boolean animate) {
        int[] target = highlighted ? JUNK_COLORS : CLEAN_COLORS;
        if (fadeAnimator != null) {
            // Cancelling leaves shownColors at the last frame drawn, which the next fade or jump
            // then starts from.
            fadeAnimator.cancel();
        }
        if (!animate) {
            showColors(target[0], target[1]);
            return;
        }
        // The origins are captured once, so every frame blends from a fixed start; at fraction
        // 0.5, each stop sits halfway between its origin and its target. Reading shownColors on
        // each frame would blend from the previous frame instead.
        int fromStart = shownColors[0];
        int fromEnd = shownColors[1];
        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(600L);
        fadeAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            showColors((Integer) argbEvaluator.evaluate(fraction, fromStart, target[0]),
                    (Integer) argbEvaluator.evaluate(fraction, fromEnd, target[1]));
        });
        fadeAnimator.start();
    }

    private void showColors(int start, int end) {
        shownColors[0] = start;
        shownColors[1] = end;
        // The drawable gets a fresh array rather than shownColors itself.
        gradientDrawable.setColors(new int[]{start, end});
    }
}
