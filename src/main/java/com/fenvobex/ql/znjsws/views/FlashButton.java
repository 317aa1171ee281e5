package com.fenvobex.ql.znjsws.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The bottom button of BottomButtonLayout. While it is flashing, a light diagonal band sweeps across
 * it, moved by the animator that BottomButtonLayout starts and FlashButtonAnimatorListener stops.
 */
public final class FlashButton extends AppCompatButton {

	/** Set by BottomButtonLayout while the button is positive and its animator runs. */
	public boolean flashing;

	/** Read by FlashButtonAnimatorListener on each repeat: false cancels the animator. */
	public boolean animating;

	/** Repeat count of the flash animator: it sweeps until the button stops flashing. */
	public int repeatCount = ValueAnimator.INFINITE;

	/** Makes FlashButtonAnimatorListener switch the band's mode to CLEAR. */
	public boolean enableCountdown;

	/** Mode the band is drawn with over the button's background. */
	public PorterDuffXfermode flashAnimator = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shineMatrix = new Matrix();
	private float shineFraction;

	public FlashButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Moves the band to the animator's fraction. The animator keeps running only while the button
	 * is flashing.
	 */
	public static void updateFlash(FlashButton button, ValueAnimator animator) {
		// Copies flashing into animating on every frame. Once flashing turns false, the listener's
		// next repeat check cancels the animator.
		button.animating = button.flashing;
		button.shineFraction = animator.getAnimatedFraction();
		button.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A band one button height wide, slanted, centred on x = 0 until it is moved.
		shinePaint.setShader(new LinearGradient(-h / 2f, 0, h / 2f, h / 2f,
				new int[]{Color.TRANSPARENT, Color.argb(0x80, 0xFF, 0xFF, 0xFF), Color.TRANSPARENT},
				null, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable background = getBackground();
		Shader shader = shinePaint.getShader();
		// No band before a size is known (the shader is still null), and none without a background
		// to take the shape from.
		if (!flashing || background == null || shader == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		// The band goes from fully left of the button to fully right of it.
		shineMatrix.setTranslate(-height + shineFraction * (width + 2 * height), 0);
		shader.setLocalMatrix(shineMatrix);
		// Set on every draw, since FlashButtonAnimatorListener can switch flashAnimator to CLEAR.
		shinePaint.setXfermode(flashAnimator);
		// The background drawn in a layer is the destination, so the band takes the button's shape.
		int saved = canvas.saveLayer(0, 0, width, height, null);
		background.draw(canvas);
		canvas.drawRect(0, 0, width, height, shinePaint);
		canvas.restoreToCount(saved);
	}
}
