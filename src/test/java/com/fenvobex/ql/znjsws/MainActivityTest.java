/*
 * Checks that MainActivity's tab layout and view pager stay in step. Tapping a tab moves the page,
 * and a fake drag moves it back. The tab titles' text colours mark the current page and blend
 * between the normal and selected colours during a swipe.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import app.ui.home.clean.TabContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static void assertHighlighted(MainActivity main, int tab) {
		// Every tab except the given one must show NORMAL_COLOR. The tab index is included in the
		// failure message.
		for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
			TabContentView view = (TabContentView) main.tabLayout.getTabAt(i).getCustomView();
			assertEquals("tab " + i, i == tab ? TabContentView.SELECTED_COLOR : TabContentView.NORMAL_COLOR,
					view.titleView.getCurrentTextColor());
		}
	}

	/**
	 * A positive by drags the content right, toward the previous page. The test expects 0.6 of the
	 * width from page 1 to settle on page 0.
	 */
	private static void drag(ViewPager pager, float by) {
		pager.beginFakeDrag();
		pager.fakeDragBy(by);
		settle(pager);
	}

	/** Lets the pager's settling scroll run out, with the frame that a screen would draw. */
	private static void settle(ViewPager pager) {
		// endFakeDrag starts the settling scroll and one second of looper time runs it.
		// computeScroll then applies the final position, so getCurrentItem and the colours read
		// settled values.
		pager.endFakeDrag();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
	}

	@Test
	public void tabTapsAndSwipesMoveThePageAndTheHighlight() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = main.findViewById(R.id.main_view_pager);
		assertHighlighted(main, 0);

		main.tabLayout.getTabAt(1).view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertHighlighted(main, 1);

		drag(pager, pager.getWidth() * 0.6f);
		assertEquals(0, pager.getCurrentItem());
		assertHighlighted(main, 0);

		// Midway through a swipe both tabs are partly lit
		pager.beginFakeDrag();
		// A leftward drag of 0.7 of the width from page 0 is held open, so both titles are read in
		// their blended colours before the release.
		pager.fakeDragBy(-pager.getWidth() * 0.7f);
		for (int i = 0; i < 2; i++) {
			int color = ((TabContentView) main.tabLayout.getTabAt(i).getCustomView()).titleView.getCurrentTextColor();
			assertTrue(color != TabContentView.NORMAL_COLOR && color != TabContentView.SELECTED_COLOR);
		}
		settle(pager);
		assertEquals(1, pager.getCurrentItem());
		assertHighlighted(main, 1);
	}
}
