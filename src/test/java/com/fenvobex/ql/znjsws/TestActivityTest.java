/*
 * Drives TestActivity under Robolectric: after setup its screen must contain "测试", it must have
 * started AlarmActivity, and it must finish only after about two seconds of main-looper time. The
 * recorded intent then opens AlarmActivity, whose screen must contain "提醒".
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvobex.ql.znjsws.modules.service.AlarmActivity;
import com.tencent.shadow.TestActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

	@Test
	public void opensTheAlarmScreenAndClosesItselfTwoSecondsLater() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		assertTrue(Screens.show("test", test.getWindow().getDecorView()).contains("测试"));
		// Robolectric records the started intent instead of launching it, so the test reads it
		// back here.
		Intent next = shadowOf(test).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), next.getComponent().getClassName());

		// Starting the screen itself takes a few milliseconds of the looper's clock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(test.isFinishing());
		// Together the two idles advance 2100 ms, which checks the finish on both sides of two
		// seconds: not yet at 1900 ms, done by 2100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(test.isFinishing());

		// Built from the same intent TestActivity sent, so AlarmActivity receives exactly what it
		// would at runtime.
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, next).setup().get();
		assertTrue(Screens.show("alarm", alarm.getWindow().getDecorView()).contains("提醒"));
	}
}
