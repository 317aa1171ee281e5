package app.outline;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Short call sequences that several classes share.
 */
public final class OutlineSupport {

	/**
	 * Gives the animator an even speed, as a spin or sweep needs.
	 */
	public static void prepareAnimator(ValueAnimator animator) {
		// Replaces any interpolator set before; LinearInterpolator maps each fraction to itself.
		animator.setInterpolator(new LinearInterpolator());
	}

	/**
	 * The returned builder already holds the prefix, ready for more appends.
	 */
	public static StringBuilder newStringBuilder(String prefix) {
		StringBuilder builder = new StringBuilder();
		builder.append(prefix);
		return builder;
	}
}
