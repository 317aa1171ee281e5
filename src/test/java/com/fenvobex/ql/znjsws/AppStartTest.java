/*
 * Drives the app from its launcher intent under Robolectric. On a first launch EnterActivity shows
 * the agreement dialog. Agreeing leads through WelcomeActivity to MainActivity, and disagreeing
 * twice exits with nothing saved. The dialog's two links open the policy page and the terms page.
 * Helpers find the launcher activity through the package manager, follow the next started intent
 * after checking its class, and fetch the latest showing dialog. The FIRST_ENTER flag in default
 * MMKV storage is what tells a first launch from a later one.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.TextView;


import com.fenvobex.ql.znjsws.modules.about.PrivacyAgreementActivity;
import com.fenvobex.ql.znjsws.modules.about.TermsOfServiceActivity;
import com.fenvobex.ql.znjsws.modules.enter.EnterActivity;
import com.fenvobex.ql.znjsws.views.CustomWebView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as a new user sees it: the launcher's EnterActivity, its agreement dialogs, the splash
 * and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final String appName = context.getString(R.string.app_name);

	private Activity launch() throws ClassNotFoundException {
		// The launcher class is read from the manifest's launch intent rather than named here, so
		// the tests follow whichever activity the manifest marks as launcher.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcherClass =
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcherClass, launcher).setup().get();
	}

	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// getNextStartedActivity takes the recorded intent off the queue, so each started screen
		// can be followed only once. Its class name is checked before an activity is built from
		// that intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog returns null when no dialog has been shown, so the null check comes
		// first and the assertion fails instead of throwing.
		assertTrue(dialog != null && dialog.isShowing());
		return dialog;
	}

	/** Also the README's tour: prints what each screen shows and saves it under target/screens. */
	@Test
	public void firstLaunchAgreeLeadsThroughTheSplashToTheMainScreen() throws Exception {
		Activity enter = launch();
		Dialog dialog = shownDialog();
		String shown = Screens.show("1-agreement", dialog.getWindow().getDecorView());
		assertTrue(shown.contains(context.getString(R.string.enter_guide_title, appName)));

		dialog.findViewById(R.id.agree_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(enter.isFinishing());
		WelcomeActivity welcome = follow(enter, WelcomeActivity.class);
		Screens.show("2-welcome", welcome.getWindow().getDecorView());

		// The device-id stand-in answers "not supported", and the splash goes on all the same
		assertTrue(welcome.isFinishing());
		MainActivity main = follow(welcome, MainActivity.class);
		shown = Screens.show("3-main", main.getWindow().getDecorView());
		assertTrue(shown.contains("首页") && shown.contains("我的"));

		// A later launch goes straight to the splash
		Activity again = launch();
		// Dialogs from the earlier launch are still remembered, so the latest dialog is not null
		// here. The check is that no agreement dialog is showing for the later launch.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		follow(again, WelcomeActivity.class);
	}

	@Test
	public void disagreeShowsTheSecondDialogWhoseExitKeepsItForTheNextLaunch() throws Exception {
		Activity enter = launch();
		shownDialog().findViewById(R.id.disagree_button).performClick();
		Dialog second = shownDialog();
		assertEquals(context.getString(R.string.enter_guide_second_content, appName, appName),
				((TextView) second.findViewById(R.id.body_label)).getText().toString());

		second.findViewById(R.id.disagree_button).performClick();
		assertTrue(enter.isFinishing());
		assertNull(shadowOf(enter).getNextStartedActivity());
		// Leaving through the second dialog keeps FIRST_ENTER at its default of true, so the next
		// launch below shows the agreement again.
		assertTrue(MMKV.defaultMMKV().getBoolean("FIRST_ENTER", true));

		Activity next = launch();
		shownDialog().findViewById(R.id.disagree_button).performClick();
		// Agreeing from the second dialog also leads on to the splash and clears the first-launch
		// flag, as the assertion after follow shows.
		shownDialog().findViewById(R.id.agree_button).performClick();
		follow(next, WelcomeActivity.class);
		assertFalse(MMKV.defaultMMKV().getBoolean("FIRST_ENTER", true));
	}

	@Test
	public void theLinksOfTheAgreementOpenThePolicyAndTheTerms() throws Exception {
		Activity enter = launch();
		TextView body = shownDialog().findViewById(R.id.body_label);
		Spanned text = (Spanned) body.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		// The brackets around each placeholder stay out of its link
		String policy = context.getString(R.string.enter_guide_privacy_policy);
		// substring(1, length - 1) drops the first and last characters of the placeholder text, so
		// the span must cover only the characters between them.
		assertEquals(policy.substring(1, policy.length() - 1),
				text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

		links[0].onClick(body);
		CustomWebView web = follow(enter, PrivacyAgreementActivity.class).findViewById(R.id.web_view);
		// The page's bar has the horizontal style (16dp at most), not a bare bar's 48dp
		assertEquals(16 * context.getResources().getDisplayMetrics().density, web.progressBar.getMaxHeight(), 0.5f);
		// A page that fails with a 404 is named whole, query and fragment included, to the error page
		String page = "https://example.com/p?a=1&b=2#top";
		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		// The HTTP error below passes a null request, so the URL named to the error page can only
		// come from this earlier onPageFinished call.
		client.onPageFinished(web.webView, page);
		client.onReceivedHttpError(web.webView, null, new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null));
		Uri errorPage = Uri.parse(shadowOf(web.webView).getLastLoadedUrl());
		assertEquals("/android_asset/web/default_page.html", errorPage.getPath());
		// getQueryParameter decodes the value, so getting the whole page back shows that its ?, &
		// and # were encoded and did not cut the query short.
		assertEquals(page, errorPage.getQueryParameter("url"));

		links[1].onClick(body);
		follow(enter, TermsOfServiceActivity.class);
	}
}
