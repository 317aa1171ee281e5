/*
 * Inflates a layout containing a FlashButton and styles that button for a positive or negative
 * state. setPositive stores the flag and calls updateButtonState. In the positive state the button
 * gets white text on blue, becomes clickable and starts a flash animator. In the negative state it
 * gets black text on the negative color, stops being clickable and has its flashing flag cleared.
 * The constructor applies the initial state right after inflation.
 */
package com.fenvobex.ql.znjsws.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.fenvobex.ql.znjsws.R;

import app.webview.FlashButtonAnimatorListener;

public final class BottomButtonLayout extends FrameLayout {
    public FlashButton flashButton;
    /**
     * Defaults to false, so a new layout starts with a negative, unclickable button.
     */
    public boolean positive;

    public BottomButtonLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View button = LayoutInflater.from(context).inflate(R.layout.layout_bottom_button, this, true).findViewById(R.id.flash_button);
        setFlashButton((FlashButton)button);
        updateButtonState();
    }

    public final FlashButton getFlashButton() {
        return this.flashButton;
    }

    public final void setFlashButton(FlashButton flashButton) {
        this.flashButton = flashButton;
    }

    public final void updateButtonState() {
        if(this.positive) {
            getFlashButton().setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            getFlashButton().setBackgroundResource(R.color.main_blue);
            getFlashButton().setClickable(true);
            FlashButton flashButton = getFlashButton();
            // The flashing flag keeps repeated setPositive(true) calls from starting a second
            // animator. It is set before start, so a call made while an animator runs sees it.
            if(!flashButton.flashing) {
                flashButton.flashing = true;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                // Each frame passes the animator to FlashButton.updateFlash, and
                // FlashButtonAnimatorListener receives its start, end and repeat events. The
                // repeat count comes from the button itself.
                animator.addUpdateListener(animation -> FlashButton.updateFlash(flashButton, animation));
                animator.addListener(new FlashButtonAnimatorListener(flashButton));
                animator.setRepeatCount(flashButton.repeatCount);
                // Each cycle sweeps again from 0 to 1 over 1450 ms.
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setDuration(1450L).setInterpolator(new LinearInterpolator());
                animator.start();
            }
        } else {
            getFlashButton().setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            getFlashButton().setBackgroundResource(R.color.button_negative);
            getFlashButton().setClickable(false);
            // Only the flag is cleared here, and no animator is cancelled in this class. The next
            // positive state can then start a new animator.
            getFlashButton().flashing = false;
        }
    }

    public final void setPositive(boolean positive) {
        this.positive = positive;
        updateButtonState();
    }
}
