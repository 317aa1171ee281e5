/*
 * Checks that DoneActivity.start launches the Done screen from a module's activity, and that the
 * screen's text is the passed module name followed by the fixed suffix. It also checks that the ad
 * placed in the screen's container fills the screen width at a height of 340 dp. An intent that
 * carries no module name shows the suffix alone.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.done.DoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoneActivityTest {

	private static String doneText(DoneActivity done) {
		return ((TextView) done.findViewById(R.id.done_text)).getText().toString();
	}

	@Test
	public void startShowsTheModuleDoneAndAnAdAtScreenWidth() throws Exception {
		// xxhdpi has a density of 3, so the expected ad height is 340 × 3 = 1020 px. The qualifier
		// is set before any activity is built so that every later read uses it.
		RuntimeEnvironment.setQualifiers("xxhdpi");
		Application app = RuntimeEnvironment.getApplication();
		Activity module = Robolectric.buildActivity(Activity.class).setup().get();
		DoneActivity.start(module, "手机加速");
		// start only records the intent on the calling activity's shadow, so the test builds
		// DoneActivity from that intent itself and any extras reach it unchanged.
		Intent started = shadowOf(module).getNextStartedActivity();
		DoneActivity done = Robolectric.buildActivity(DoneActivity.class, started).setup().get();
		Screens.show("done", done.getWindow().getDecorView());
		assertEquals("手机加速已完成", doneText(done));

		// The ad keeps its rendered shape (slot width in dp by 340 dp) at the full screen width
		ViewGroup.LayoutParams params = Ads.placedAd(done.adContainer).getLayoutParams();
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, params.width);
		assertEquals(Math.round(340 * metrics.density), params.height);

		// Phone boost names no module
		Intent plain = new Intent(app, DoneActivity.class);
		assertEquals("已完成", doneText(Robolectric.buildActivity(DoneActivity.class, plain).setup().get()));
	}
}
