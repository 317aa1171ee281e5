package app.clipboard.ui;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * Interpolator following the cubic Bezier curve from (0, 0) to (1, 1) with the control points
 * (x1, y1) and (x2, y2), like CSS cubic-bezier; used for the rows' slide-out.
 */
public final class CubicBezierInterpolator implements Interpolator {
	public final Interpolator curve;

	public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
		// PathInterpolatorCompat uses the platform PathInterpolator where the system has one, so
		// the curve matches the framework's own.
		curve = PathInterpolatorCompat.create(x1, y1, x2, y2);
	}

	@Override
	public float getInterpolation(float input) {
		return curve.getInterpolation(input);
	}
}
