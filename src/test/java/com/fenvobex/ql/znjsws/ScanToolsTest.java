/*
 * Taps each of Home's scan tiles on one MainActivity and builds the screen that tile starts. It
 * runs the main looper forward one Choreographer frame at a time and checks counters, texts and
 * views at set times. It then checks that the screen starts DoneActivity with the module's name,
 * or none, and finishes. tap pauses frames so that endless animations advance only as run moves
 * the clock. The negative cases check that leaving early, hiding the screen, or lacking a battery
 * temperature start no Done.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.battery.BatterySaverScanActivity;
import com.fenvobex.ql.znjsws.modules.cpucooler.CpuScanActivity;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;
import com.fenvobex.ql.znjsws.modules.phoneboost.PhoneBoostScanActivity;
import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity;
import com.fenvobex.ql.znjsws.modules.wifisecurity.WifiSecurityScanActivity;
import com.fenvobex.ql.znjsws.modules.wifisecurity.view.ScanProgressBar;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.network.BackgroundExecutor;
import app.network.WifiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

/** The scan tools of Home's tiles, each from its tap to the Done screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanToolsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Built on the first tap and reused by any later tap within the same test.
	 */
	private MainActivity main;

	/** Taps Home's tile and starts the screen it opens, as the system would. */
	private <T extends Activity> ActivityController<T> tap(int tile, Class<T> screen) {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		}
		main.findViewById(tile).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Frames follow the looper's clock, or the endless animations (shield, spinners) never let idle() end
		ShadowChoreographer.setPaused(true);
		return Robolectric.buildActivity(screen, next).setup();
	}

	/** Runs the clock forward frame by frame: paused, the Choreographer draws one frame per clock step. */
	private static void run(long millis) {
		// The step is the Choreographer's frame delay. With a delay of, say, 10 ms, run(700) takes
		// 70 steps, and a span that is not a multiple of the delay rounds up to a whole frame.
		Duration frame = ShadowChoreographer.getFrameDelay();
		for (long t = 0; t < millis; t += frame.toMillis()) {
			shadowOf(Looper.getMainLooper()).idleFor(frame);
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Asserts that the screen opened DoneActivity for the module named by nameId (0: none). */
	private void assertDone(Activity from, int nameId) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(DoneActivity.class.getName(), next.getComponent().getClassName());
		// A nameId of 0 expects no EXTRA_MODULE_NAME extra at all, which getStringExtra reports as
		// null.
		assertEquals(nameId == 0 ? null : context.getString(nameId), next.getStringExtra("EXTRA_MODULE_NAME"));
	}

	@Test
	public void phoneBoostCountsTheScoreDownThenOpensDone() throws Exception {
		PhoneBoostScanActivity boost = tap(R.id.item_module_01, PhoneBoostScanActivity.class).get();
		// Waits out the background executor before any frames run. The next test shows that the
		// boost's timeline depends on that executor being free.
		BackgroundExecutor.INSTANCE.getExecutor().submit(() -> { }).get();
		run(700);
		int first = Integer.parseInt(text(boost, R.id.tv_text_boost_score));
		// After 700 ms the score reads 45 to 50. After 3 more seconds it reads 31 to 38, with the
		// boosting text shown and no Done yet.
		assertTrue(first + "", first >= 45 && first <= 50);
		// The countdown, its text and the fade are over before the Lottie's end opens Done
		run(3000);
		int last = Integer.parseInt(text(boost, R.id.tv_text_boost_score));
		assertTrue(last + "", last >= 31 && last <= 38);
		assertEquals("正在加速中...", text(boost, R.id.tv_text_boost_info));
		assertNull(shadowOf(boost).getNextStartedActivity());
		run(500);
		assertDone(boost, 0);
		assertTrue(boost.isFinishing());
	}

	@Test
	public void phoneBoostLeftBeforeItsTimelineStartsOpensNothing() throws Exception {
		// The one background thread is still busy (e.g. with Home's junk scan) when the user leaves
		CountDownLatch busy = new CountDownLatch(1);
		BackgroundExecutor.INSTANCE.getExecutor().execute(() -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		ActivityController<PhoneBoostScanActivity> boost = tap(R.id.item_module_01, PhoneBoostScanActivity.class);
		// finish, pause, stop and destroy all happen while the held task still occupies the
		// executor. Once it is released and 5 s of frames run, the destroyed screen must start
		// nothing.
		boost.get().finish();
		boost.pause().stop().destroy();
		busy.countDown();
		BackgroundExecutor.INSTANCE.getExecutor().submit(() -> { }).get();
		run(5000);
		assertNull(shadowOf(boost.get()).getNextStartedActivity());
	}

	@Test
	public void wifiSecurityShowsTheNetworkThenOpensDone() {
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLocationEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The SSID is set with its quotes, as WifiInfo reports it, and the screen shows it without
		// them.
		shadowOf(info).setSSID("\"Home-5G\"");
		shadowOf(WifiUtils.INSTANCE.getWifiManager()).setConnectionInfo(info);
		WifiSecurityScanActivity wifi = tap(R.id.item_module_02, WifiSecurityScanActivity.class).get();
		assertEquals("当前网络：Home-5G", text(wifi, R.id.wifi_name_text));
		// There is no Done at 2900 ms. 200 ms more fills the progress bar to 1 and starts Done.
		run(2900);
		assertNull(shadowOf(wifi).getNextStartedActivity());
		run(200);
		assertEquals(1f, ((ScanProgressBar) wifi.findViewById(R.id.scan_progress_bar)).progress, 0f);
		assertDone(wifi, R.string.main_module_wifi_security);
		assertTrue(wifi.isFinishing());
	}

	@Test
	public void wifiSecurityWithLocationOffSaysWhyItShowsNoName() {
		LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With location off, the screen shows a fixed message in place of the network name.
		shadowOf(location).setLocationEnabled(false);
		WifiSecurityScanActivity wifi = tap(R.id.item_module_02, WifiSecurityScanActivity.class).get();
		assertEquals("定位服务未开启，无法读取网络名称", text(wifi, R.id.wifi_name_text));
	}

	@Test
	public void phoneSecurityHiddenOpensNoDoneAndRestartsOnReturn() {
		ActivityController<SecurityScanActivity> security = tap(R.id.item_module_03, SecurityScanActivity.class);
		run(3000);
		// The screen is stopped at 3 s, and 12 s run while it is hidden, to show the scan does not
		// finish off screen. On return the percent starts again below 10, and Done follows within
		// the next 9.5 s.
		security.pause().stop();
		run(12000);
		assertNull(shadowOf(security.get()).getNextStartedActivity());
		security.restart().resume();
		run(1000);
		int percent = Integer.parseInt(text(security.get(), R.id.percent_text));
		assertTrue(percent + "", percent < 10);
		run(9500);
		assertDone(security.get(), R.string.main_module_security);
	}

	@Test
	public void phoneSecurityClimbsToItsEndThenOpensDone() {
		SecurityScanActivity security = tap(R.id.item_module_03, SecurityScanActivity.class).get();
		run(5000);
		int percent = Integer.parseInt(text(security, R.id.percent_text));
		// At 5 s the percent reads between 30 and 45 and the found count is 0.
		assertTrue(percent + "", percent > 30 && percent < 45);
		assertEquals(context.getString(R.string.security_found_count, 0), text(security, R.id.total_found_text_view));
		// The privacy check is done and the trojan one spins; the scan line shows and moves
		assertFalse(security.spinningViewPrivacy.spinningAnimator.isRunning());
		assertTrue(security.spinningViewTrojan.spinningAnimator.isRunning());
		assertEquals(1f, security.scanLine.getAlpha(), 0f);
		// Two reads 100 ms apart show that the scan line is moving.
		float line = security.scanLine.getTranslationY();
		run(100);
		assertTrue(line != security.scanLine.getTranslationY());
		run(4900);
		assertNull(shadowOf(security).getNextStartedActivity());
		run(500);
		// There is no Done at 10 s. By 10.5 s the percent shows its final 78 and Done has started.
		assertEquals("78", text(security, R.id.percent_text));
		assertDone(security, R.string.main_module_security);
		assertTrue(security.isFinishing());
	}

	@Test
	public void cpuCoolerShowsTheBatteryTemperatureThenOpensDone() {
		// The screen reads the sticky battery broadcast. EXTRA_TEMPERATURE is in tenths of a
		// degree Celsius, so 365 shows as 36.5°C.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
		CpuScanActivity cpu = tap(R.id.item_module_04, CpuScanActivity.class).get();
		assertEquals("36.5°C", text(cpu, R.id.temperature_text));
		// With a temperature read, scanFinished is already true right after setup, and Done
		// follows within 3.1 s.
		assertTrue(cpu.scanFinished);
		run(3100);
		assertDone(cpu, R.string.main_module_cpu_cooler);
		assertTrue(cpu.isFinishing());
	}

	@Test
	public void cpuCoolerWithoutATemperatureOpensNoDone() {
		// Without a sticky battery broadcast no temperature is read, so scanFinished stays false.
		// No Done starts and the screen stays open over the same 3.1 s.
		CpuScanActivity cpu = tap(R.id.item_module_04, CpuScanActivity.class).get();
		assertEquals("无法读取温度", text(cpu, R.id.temperature_text));
		assertFalse(cpu.scanFinished);
		run(3100);
		assertNull(shadowOf(cpu).getNextStartedActivity());
		assertFalse(cpu.isFinishing());
	}

	@Test
	public void batterySaverOpensDoneWhenItsAnimationEnds() {
		BatterySaverScanActivity battery = tap(R.id.item_module_05, BatterySaverScanActivity.class).get();
		// There is no Done at 1 s, and Done has started by 5 s.
		run(1000);
		assertNull(shadowOf(battery).getNextStartedActivity());
		run(4000);
		assertDone(battery, R.string.main_module_battery_saver);
	}
}
