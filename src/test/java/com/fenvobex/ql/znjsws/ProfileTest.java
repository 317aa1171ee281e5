/*
 * Opens MainActivity, switches to its second tab and checks the Profile page. It covers the days
 * since install and the total cleaned size read from MMKV, the enlarged unit span, the ad, and
 * where each entry leads. follow removes the last started intent, checks its target class and
 * builds that activity from it. This lets chains of taps be walked one screen at a time.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.about.AboutWeActivity;
import com.fenvobex.ql.znjsws.modules.about.PrivacyAgreementActivity;
import com.fenvobex.ql.znjsws.modules.about.TermsOfServiceActivity;
import com.fenvobex.ql.znjsws.modules.settings.SettingActivity;
import com.tencent.mmkv.MMKV;

import app.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Profile tab of the main screen, as the user reaches it by its tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
	/**
	 * One hour in milliseconds, used to backdate the stored install time.
	 */
	private static final long HOUR = 60 * 60 * 1000L;

	private static ActivityController<MainActivity> openProfile() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Tab index 1 is Profile. Idling the main looper lets the tap's page change finish before
		// any view is read.
		controller.get().tabLayout.getTabAt(1).view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheTotalsSinceInstallWithTheUnitEnlargedAndAnAd() throws Exception {
		// 1536 bytes is 1536 / 1024 = 1.5 KB, the text checked below.
		MMKV.defaultMMKV().putLong("JUNK_CLEAN_TOTAL_CLEAN_SIZE_SINCE_INSTALL", 1536);
		ActivityController<MainActivity> controller = openProfile();
		MainActivity main = controller.get();
		Screens.show("profile", main.getWindow().getDecorView());
		// The first start wrote the install time: the first day counts as one
		assertEquals("1天", text(main, R.id.profile_total_count_of_day_text_view));

		TextView size = main.findViewById(R.id.profile_total_clean_size_text_view);
		Spanned sized = (Spanned) size.getText();
		assertEquals("1.5 KB", sized.toString());
		// Only the first AbsoluteSizeSpan is used. It must cover exactly the unit together with
		// its leading space.
		AbsoluteSizeSpan unit = sized.getSpans(0, sized.length(), AbsoluteSizeSpan.class)[0];
		assertEquals(" KB", sized.subSequence(sized.getSpanStart(unit), sized.getSpanEnd(unit)).toString());
		// The span's size is taken as dp and converted to pixels, then compared with the view's
		// pixel text size, so the unit must render larger than the number.
		float unitPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unit.getSize(),
				main.getResources().getDisplayMetrics());
		assertTrue(unitPx > size.getTextSize());
		// Index 1 of fragments is the Profile fragment. Its ad container goes through the same
		// Ads.placedAd check used by the other screens.
		Ads.placedAd(((ProfileFragment) main.fragments.get(1)).getAdContainer());

		// 36 hours after the install is the second day, counted again when the tab comes back
		MMKV.defaultMMKV().putLong("PREF_KEY_FIRST_INSTALL", System.currentTimeMillis() - 36 * HOUR);
		// Only a pause and a resume run here, so the recount must happen when the page resumes,
		// not only when it is created.
		controller.pause().resume();
		assertEquals("2天", text(main, R.id.profile_total_count_of_day_text_view));
	}

	@Test
	public void itsEntriesShareCheckForUpdatesAndOpenSettingsAndAbout() {
		MainActivity main = openProfile().get();
		main.findViewById(R.id.profile_share_group).performClick();
		// Share goes through a chooser, and the share intent itself is carried as the chooser's
		// EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("请写入分享文案", share.getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.profile_check_update_group).performClick();
		// The update check shows a toast and starts no screen.
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.iv_settings).performClick();
		// The privacy and terms entries are both tapped on the same settings screen. Each intent
		// is removed by follow before the next tap.
		SettingActivity settings = follow(main, SettingActivity.class);
		settings.findViewById(R.id.setting_privacy_policy).performClick();
		follow(settings, PrivacyAgreementActivity.class);
		settings.findViewById(R.id.setting_terms_of_service).performClick();
		follow(settings, TermsOfServiceActivity.class);

		main.findViewById(R.id.profile_about_group).performClick();
		AboutWeActivity about = follow(main, AboutWeActivity.class);
		assertEquals(main.getString(R.string.app_name), text(about, R.id.about_app_name));
		// The about screen shows the app name from resources and a fixed version string.
		assertEquals("版本 1.0.0", text(about, R.id.about_version));
	}
}
