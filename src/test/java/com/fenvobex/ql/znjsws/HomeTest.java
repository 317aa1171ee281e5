/*
 * Runs Home's junk scan over real files written into the app's internal and external caches.
 * Frames are paused and the background executor is held, so the test clock decides each step.
 * openHome blocks the executor with a latch so that Home first shows its stored-size state 2, and
 * records the header colours as a baseline. It then releases the scan and settles. The tests
 * compare state, size label, header colour and ripple drawing against that baseline. The last test
 * follows the centre tap through JunkCleanAutoCleanActivity into DoneActivity and then back to
 * Home.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.battery.BatterySaverScanActivity;
import com.fenvobex.ql.znjsws.modules.clipboard.ClipboardManagerActivity;
import com.fenvobex.ql.znjsws.modules.cpucooler.CpuScanActivity;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;
import com.fenvobex.ql.znjsws.modules.junkclean.JunkCleanAutoCleanActivity;
import com.fenvobex.ql.znjsws.modules.main.view.HomeMainView;
import com.fenvobex.ql.znjsws.modules.phoneboost.PhoneBoostScanActivity;
import com.fenvobex.ql.znjsws.modules.security.SecurityScanActivity;
import com.fenvobex.ql.znjsws.modules.wifisecurity.WifiSecurityScanActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.network.BackgroundExecutor;
import app.ui.home.clean.HomeCleanView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Home's junk scan and its states, and the junk clean started from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Home's scan goes through this executor. openHome's blocking task here keeps the scan's
	 * result from arriving until its latch opens.
	 */
	private final ExecutorService background = BackgroundExecutor.INSTANCE.getExecutor();
	/**
	 * The default MMKV store, where the clean keeps its size totals under the keys that the clean
	 * test reads.
	 */
	private final MMKV prefs = MMKV.defaultMMKV();
	/** The header's colours while Home first shows the clean state. */
	private int[] cleanColors;

	@Before
	public void pauseFrames() {
		// Home's sweep and rings animate forever: frames run only as the clock is moved on
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * Writes a file of zero bytes of the given length under cacheDir, creating any missing parent
	 * folders. It returns the file so a test can later check that the clean removed it.
	 */
	private File junk(File cacheDir, String path, int bytes) throws Exception {
		File file = new File(cacheDir, path);
		file.getParentFile().mkdirs();
		return Files.write(file.toPath(), new byte[bytes]).toFile();
	}

	/**
	 * Waits for an empty task on the background executor, then moves the main looper on in 50 ms
	 * steps. This lets the scan's posted results and the paused frames run. For example, 1500 ms
	 * gives 30 steps, and a span that is not a multiple of 50 rounds up to the next step.
	 */
	private void settle(int millis) throws Exception {
		background.submit(() -> { }).get();
		for (int t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Opens Home as on a first launch: the stored size (none) shows first, the scan's result after. */
	private ActivityController<MainActivity> openHome() throws Exception {
		// The task waits on this latch while MainActivity is set up, so Home can be read before
		// any scan result reaches it.
		CountDownLatch scanHeld = new CountDownLatch(1);
		background.execute(() -> {
			try {
				scanHeld.await();
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the executor's thread. The normal way out is
				// openHome's own countDown.
				Thread.currentThread().interrupt();
			}
		});
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The pager makes Home at the first frame
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// State 2 is what the stored size gives on a first launch. The colours read here become
		// the baseline for the junk and clean checks.
		assertEquals(2, home(main).state);
		cleanColors = colors(home(main));
		// Releasing the latch lets the scan run. 1500 ms of settling gives its result and the
		// header's change time to show.
		scanHeld.countDown();
		settle(1500);
		return main;
	}

	private static HomeCleanView home(ActivityController<MainActivity> main) {
		// The clean view sits inside the Home page found by scan_view. The pager makes that page
		// at the first frame, which openHome waits 100 ms for.
		return ((HomeMainView) main.get().findViewById(R.id.scan_view)).cleanView;
	}

	private static int[] colors(HomeCleanView home) {
		return ((GradientDrawable) home.gradientView.getBackground()).getColors();
	}

	private static boolean drawsSomething(View view) {
		// createBitmap rejects a zero width or height, so the view must already be laid out. Any
		// non-zero pixel counts as drawn, which tells a visible ripple from an empty one.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	private String sizeLabel(String size) {
		return context.getString(R.string.home_junk_size, size);
	}

	@Test
	public void junkInTheCachesTurnsHomeToItsJunkStateWhoseCentreOpensTheClean() throws Exception {
		// 60 bytes deep in the internal cache and 40 in the external one: 100, the least that counts
		junk(context.getCacheDir(), "web/img/a.tmp", 60);
		junk(context.getExternalCacheDirs()[0], "b.tmp", 40);
		ActivityController<MainActivity> main = openHome();
		HomeCleanView home = home(main);
		// State 0 is the junk state. The scan sums both caches, including the file two folders
		// down, into the single label.
		assertEquals(0, home.state);
		assertEquals(sizeLabel("100 B"), home.descLabel.getText().toString());
		Screens.show("home-junk", main.get().getWindow().getDecorView());
		// Only the first gradient colour is compared: the junk state moves the header's start
		// colour away from the baseline.
		assertNotEquals(cleanColors[0], colors(home)[0]);
		assertTrue(drawsSomething(home.rippleView));

		home.centerView.performClick();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(JunkCleanAutoCleanActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void underHundredBytesHomeStaysClean() throws Exception {
		// 99 bytes is one below the threshold. The size is still labelled, but the state, colours
		// and ripple stay as on the first frame.
		junk(context.getCacheDir(), "a.tmp", 99);
		HomeCleanView home = home(openHome());
		assertEquals(2, home.state);
		assertEquals(sizeLabel("99 B"), home.descLabel.getText().toString());
		assertArrayEquals(cleanColors, colors(home));
		assertFalse(drawsSomething(home.rippleView));
	}

	@Test
	public void eachTileShowsItsModuleAndOpensItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// These six arrays line up by index: tile, icon, title view, expected title string and the
		// screen it opens. For example, tile 01 opens phone boost and tile 06 opens the clipboard
		// manager.
		int[] tiles = {R.id.item_module_01, R.id.item_module_02, R.id.item_module_03, R.id.item_module_04,
				R.id.item_module_05, R.id.item_module_06};
		int[] icons = {R.id.item_module_img_01, R.id.item_module_img_02, R.id.item_module_img_03,
				R.id.item_module_img_04, R.id.item_module_img_05, R.id.item_module_img_06};
		int[] titles = {R.id.item_module_title_01, R.id.item_module_title_02, R.id.item_module_title_03,
				R.id.item_module_title_04, R.id.item_module_title_05, R.id.item_module_title_06};
		int[] names = {R.string.module_title_phone, R.string.module_title_wifi, R.string.module_title_safe,
				R.string.module_title_cooling, R.string.module_title_power, R.string.module_title_copy};
		Class<?>[] screens = {PhoneBoostScanActivity.class, WifiSecurityScanActivity.class, SecurityScanActivity.class,
				CpuScanActivity.class, BatterySaverScanActivity.class, ClipboardManagerActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			assertNotNull(((ImageView) main.findViewById(icons[i])).getDrawable());
			assertEquals(context.getString(names[i]), ((TextView) main.findViewById(titles[i])).getText().toString());
			// getNextStartedActivity removes the intent it returns, so each tap's check sees only
			// that tap's start.
			main.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theCleanDeletesTheScannedJunkCountsItOnceAndHomeTurnsClean() throws Exception {
		// 2000 + 1000 = 3000 bytes, which the clean first shows as 3000 / 1024 ≈ 2.93 KB. Adding
		// the stored 5000 gives the 8000 total checked afterwards.
		File inside = junk(context.getCacheDir(), "web/img/a.tmp", 2000);
		File outside = junk(context.getExternalCacheDirs()[0], "b.tmp", 1000);
		prefs.putLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", 5000);
		ActivityController<MainActivity> main = openHome();
		home(main).centerView.performClick();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		// Home is paused and stopped as it would be behind the clean screen. It is started again
		// at the end to read its new result.
		main.pause().stop();

		// Granted before the clean is built, since one of the files lies in external storage.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		JunkCleanAutoCleanActivity clean = Robolectric.buildActivity(JunkCleanAutoCleanActivity.class, next).setup().get();
		TextView size = clean.findViewById(R.id.size_text);
		TextView unit = clean.findViewById(R.id.unit_text);
		List<String> shown = new ArrayList<>();
		Intent done = null;
		// Samples the number and unit each round and keeps only the changes. The loop stops when
		// the clean starts its next screen, or after 300 rounds, so a countdown that never ends
		// fails the test instead of hanging it.
		for (int i = 0; i < 300 && done == null; i++) {
			String now = size.getText() + " " + unit.getText();
			if (shown.isEmpty() || !now.equals(shown.get(shown.size() - 1))) {
				shown.add(now);
			}
			Thread.sleep(2);
			settle(50);
			done = shadowOf(clean).getNextStartedActivity();
		}
		// 3000 bytes, shown as number and unit, counted down to nothing
		assertEquals("2.93 KB", shown.get(0));
		assertEquals("0 B", shown.get(shown.size() - 1));
		// More than ten distinct readings show that the size was counted down in steps rather than
		// set straight to zero.
		assertTrue(shown.toString(), shown.size() > 10);
		assertFalse(inside.exists() || outside.exists());
		// The last clean size is this clean's 3000 bytes. The total adds it to the stored 5000
		// exactly once, and the last scan size is zeroed.
		assertEquals(3000, prefs.getLong("JUNK_CLEAN_LAST_CLEAN_SIZE", -1));
		assertEquals(8000, prefs.getLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", -1));
		assertEquals(0, prefs.getLong("JUNK_CLEAN_LAST_SCAN_SIZE", -1));
		assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(context.getString(R.string.main_module_junk_clean), done.getStringExtra("EXTRA_MODULE_NAME"));
		assertTrue(clean.isFinishing());

		// After resuming and settling, Home holds the new scan result: with both files gone it is
		// back in state 2, shows 0 B and uses the baseline colours.
		main.start().resume();
		settle(1500);
		HomeCleanView home = home(main);
		assertEquals(2, home.state);
		assertEquals(sizeLabel("0 B"), home.descLabel.getText().toString());
		assertArrayEquals(cleanColors, colors(home));
	}
}
