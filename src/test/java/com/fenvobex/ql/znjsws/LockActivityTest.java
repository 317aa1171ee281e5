/*
 * Sends a screen-off broadcast to the app and checks that it starts LockActivity. It then checks
 * that the lock screen shows the current time as HH:mm, is set to show when the device is locked,
 * and places an ad in its container.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.lockscreen.LockActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockActivityTest {

	/** The time as the device's clock (the looper's, here) reads it. */
	private static String now() {
		// ShadowSystem's clock moves with the main looper, so this string matches what the
		// activity read after idleFor moved the time.
		return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(ShadowSystem.currentTimeMillis()));
	}

	@Test
	public void screenOffOpensTheLockScreenWithTheTimeAndAnAd() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast is delivered through the main looper, so the looper must idle before the
		// started intent can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());

		// The clock is moved 9 h 41 min before the screen is built. The check therefore depends on
		// the time being read when the screen is created, not when the broadcast arrived.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(9).plusMinutes(41));
		LockActivity lock = Robolectric.buildActivity(LockActivity.class, started).setup().get();
		assertEquals(now(), ((TextView) lock.findViewById(R.id.lock_time)).getText().toString());
		assertTrue(shadowOf(lock).getShowWhenLocked());
		Ads.placedAd(lock.adContainer);
		Screens.show("lock", lock.getWindow().getDecorView());
	}
}
