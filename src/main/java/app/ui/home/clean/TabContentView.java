package app.ui.home.clean;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Custom view of a main-screen tab: an icon over a title, drawn in the highlight colour as far as
 * the fill alpha goes.
 */
public final class TabContentView extends LinearLayout {
	public static final int NORMAL_COLOR = 0xFF8A8F99;
	public static final int SELECTED_COLOR = 0xFF2F7CF6;

	public final ImageView iconView;
	public final TextView titleView;
	public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

	public TabContentView(Context context, int iconRes, String title) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		iconView = new ImageView(context);
		iconView.setImageResource(iconRes);
		// A 24 dp square icon, e.g. 72 px at density 3.
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		addView(iconView, new LayoutParams(size, size));
		titleView = new TextView(context);
		titleView.setText(title);
		// A bare setTextSize is in sp, so the title follows the user's font scale.
		titleView.setTextSize(12);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);
		// Every tab starts unselected; the activity highlights one.
		setFillAlpha(0f);
	}

	public final void setUserSelected(boolean selected) {
		setFillAlpha(selected ? 1f : 0f);
	}

	/**
	 * 0 draws the tab as unselected, 1 as selected; a swipe between two tabs passes the fractions.
	 */
	public final void setFillAlpha(float alpha) {
		// ArgbEvaluator mixes each channel on its own, so 0.5 gives the colour halfway between the
		// grey and the blue.
		int color = (Integer) argbEvaluator.evaluate(alpha, NORMAL_COLOR, SELECTED_COLOR);
		titleView.setTextColor(color);
		iconView.setColorFilter(color);
	}
}
