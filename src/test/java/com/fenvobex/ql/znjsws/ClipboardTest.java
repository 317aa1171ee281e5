/*
 * Walks the clipboard feature under Robolectric. openManager reaches ClipboardManagerActivity from
 * Home's sixth tile and keeps its controller. copyAndReturn puts text on the system clipboard and
 * cycles window focus so that the manager records it. The list helpers read the RecyclerView,
 * where position 0 is the select-all row and records start at position 1. Main-looper time moves
 * only through idle, so posted work and animations advance only when a test moves the clock.
 */
package com.fenvobex.ql.znjsws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvobex.ql.znjsws.modules.clipboard.ClipboardContentActivity;
import com.fenvobex.ql.znjsws.modules.clipboard.ClipboardManagerActivity;
import com.fenvobex.ql.znjsws.modules.clipboard.ClipboardSettingActivity;
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardItemInfo;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;
import com.fenvobex.ql.znjsws.views.ThreeStateLargeView;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import app.clipboard.ClipboardHelper;
import app.clipboard.ui.ClipboardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** The clipboard manager (Home's sixth tile), its record screen and its setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipboardTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	/**
	 * Set by openManager and used by copyAndReturn and the lifecycle steps, so openManager must
	 * run before either of them.
	 */
	private ActivityController<ClipboardManagerActivity> controller;

	/** Opens the manager as the user does, from the clipboard tile of Home. */
	private ClipboardManagerActivity openManager() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tile's click records the intent without launching it; the manager is then built from
		// that same intent, so it gets what Home sends.
		main.findViewById(R.id.item_module_06).performClick();
		controller = Robolectric.buildActivity(ClipboardManagerActivity.class,
				next(main, ClipboardManagerActivity.class)).setup();
		idle(Duration.ZERO);
		return controller.get();
	}

	private static Intent next(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private static void idle(Duration duration) {
		// idleFor runs the tasks due within the duration and advances the main looper's clock;
		// Duration.ZERO runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** The user copies text elsewhere and comes back to the manager. */
	private void copyAndReturn(String text) {
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
		controller.windowFocusChanged(false).windowFocusChanged(true);
		idle(Duration.ZERO);
	}

	private static String shownText(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Returning null for a hidden view lets tests check with assertNull that a label is gone,
		// as the filled list does with the empty-state label.
		return view.isShown() ? ((TextView) view).getText().toString() : null;
	}

	private static ClipboardItem.ClipboardViewHolder row(ClipboardManagerActivity manager, int position) {
		return (ClipboardItem.ClipboardViewHolder) manager.recyclerView.findViewHolderForAdapterPosition(position);
	}

	private static String rows(ClipboardManagerActivity manager) {
		StringBuilder shown = new StringBuilder();
		// Starting at 1 skips the select-all row, so a list holding only that row gives an empty
		// string. Only laid-out rows can be read, since findViewHolderForAdapterPosition returns
		// null for the others.
		for (int i = 1; i < manager.recyclerView.getAdapter().getItemCount(); i++) {
			shown.append(row(manager, i).contentLabel.getText()).append(';');
		}
		return shown.toString();
	}

	/** A tap in the list, which rebinds its rows. */
	private static void tap(View view) {
		view.performClick();
		// The zero-length idle runs the posted rebind, so the next lookup sees fresh holders.
		idle(Duration.ZERO);
	}

	private static ThreeStateLargeView selectAll(ClipboardManagerActivity manager) {
		return manager.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.three_state_view);
	}

	private static boolean buttonEnabled(ClipboardManagerActivity manager) {
		return manager.bottomButtonLayout.getFlashButton().isClickable();
	}

	@Test
	public void copiedTextsAreRecordedNewestFirstAndTheSelectedOnesDeleted() throws Exception {
		ClipboardManagerActivity manager = openManager();
		assertEquals(context.getString(R.string.empty), shownText(manager, R.id.desc_label));

		copyAndReturn("甲");
		copyAndReturn("乙");
		// The repeated text here and the emptied clipboard below add no record, so five focus
		// returns still give three rows, newest first.
		copyAndReturn("乙");
		clipboard.clearPrimaryClip();
		controller.windowFocusChanged(false).windowFocusChanged(true);
		copyAndReturn("丙");
		assertNull(shownText(manager, R.id.desc_label));
		Screens.show("clipboard-manager", manager.getWindow().getDecorView());
		assertEquals("丙;乙;甲;", rows(manager));
		assertEquals("刚刚", row(manager, 1).timeLabel.getText().toString());
		assertEquals(context.getString(R.string.main_module_clipboard_tidy),
				manager.bottomButtonLayout.getFlashButton().getText().toString());

		// The records outlive a restart of the app
		MMKV.initialize(context);
		// MMKV was initialized again just above and a new manager is opened, so the rows must be
		// read back from storage.
		manager = openManager();
		assertEquals("丙;乙;甲;", rows(manager));

		// Delete the two newest; the clipboard still holds the newest
		tap(row(manager, 1).checkBox);
		tap(row(manager, 2).checkBox);
		View newest = row(manager, 1).itemView, second = row(manager, 2).itemView;
		// Endless animations (the button's flash, Home's) would let idle() run the clock on
		ShadowChoreographer.setPaused(true);
		manager.bottomButtonLayout.getFlashButton().performClick();
		// Among the deleted records is the text the clipboard held, so the click clears the system
		// clipboard at once.
		assertEquals("", ClipboardHelper.getClipboardText());
		// At 300 ms only the newest row has started sliding left and no screen has opened. By 1.3
		// s the second row has moved its full width and the done page has started, so the rows
		// leave one after the other.
		idle(Duration.ofMillis(300));
		assertTrue(newest.getTranslationX() < 0);
		assertEquals(0, second.getTranslationX(), 0);
		assertNull(shadowOf(manager).getNextStartedActivity());
		idle(Duration.ofSeconds(1));
		assertEquals(-second.getWidth(), second.getTranslationX(), 0.5f);
		Intent done = next(manager, DoneActivity.class);
		assertEquals(context.getString(R.string.main_module_clipboard), done.getStringExtra("EXTRA_MODULE_NAME"));

		// A full stop and restart makes the manager reload its records; only the oldest one
		// remains.
		controller.pause().stop().restart().start().resume();
		idle(Duration.ofSeconds(1));
		assertEquals("甲;", rows(manager));
	}

	@Test
	public void checkBoxesAndTheSelectAllRowMoveBetweenNoneSomeAndAll() {
		ClipboardManagerActivity manager = openManager();
		copyAndReturn("一");
		copyAndReturn("二");
		ThreeStateLargeView all = selectAll(manager);
		// The select-all view reports 1 for none checked, 2 for some and 0 for all. The tidy
		// button is disabled only when none is checked.
		assertEquals(1, all.getState());
		assertFalse(buttonEnabled(manager));

		tap(row(manager, 1).checkBox);
		assertEquals(2, selectAll(manager).getState());
		assertTrue(buttonEnabled(manager));
		tap(row(manager, 2).checkBox);
		assertEquals(0, selectAll(manager).getState());
		tap(row(manager, 1).checkBox);
		assertEquals(2, selectAll(manager).getState());

		// From some, the row selects all; from all, it clears every check
		tap(selectAll(manager));
		assertEquals(0, selectAll(manager).getState());
		assertTrue(row(manager, 1).checkBox.isChecked() && row(manager, 2).checkBox.isChecked());
		assertTrue(buttonEnabled(manager));
		tap(selectAll(manager));
		assertEquals(1, selectAll(manager).getState());
		assertFalse(row(manager, 1).checkBox.isChecked() || row(manager, 2).checkBox.isChecked());
		assertFalse(buttonEnabled(manager));

		// A later layout of the row (any change in it) measures the icon again: its 8dp padding counts
		// once, and an exact size holds
		all = selectAll(manager);
		all.requestLayout();
		idle(Duration.ZERO);
		// The expected width is the drawable's intrinsic width plus 8dp of padding on each side,
		// 16dp in all. At density 1, a 24px icon must measure 40px, not 56px.
		assertEquals(all.getDrawable().getIntrinsicWidth() + all.dpToPx(16), all.getWidth());
		all.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		assertEquals(50, all.getMeasuredWidth());
	}

	@Test
	public void aRecordShowsItsTextAndTimeAndItsDeleteClearsTheClipboardOnlyWhenItHoldsIt() {
		// The record is stored directly, three minutes back, before the manager opens, so after
		// the copy below it is the older record at row 2.
		ClipboardHelper.addItem(new ClipboardItemInfo(System.currentTimeMillis() - 180_000, "旧的"));
		ClipboardManagerActivity manager = openManager();
		copyAndReturn("新的");

		row(manager, 2).itemView.performClick();
		ActivityController<ClipboardContentActivity> record = Robolectric.buildActivity(
				ClipboardContentActivity.class, next(manager, ClipboardContentActivity.class)).setup();
		assertEquals("旧的", shownText(record.get(), R.id.text_content));
		// 180 000 ms is three minutes, so the record screen shows the three-minute label.
		assertEquals("3分钟前", shownText(record.get(), R.id.text_time));
		record.get().findViewById(R.id.button_delete).performClick();
		assertTrue(record.get().isFinishing());
		assertEquals(context.getString(R.string.main_module_clipboard),
				next(record.get(), DoneActivity.class).getStringExtra("EXTRA_MODULE_NAME"));
		// The deleted record was not the clipboard's current text, so the clipboard keeps the
		// newer one.
		assertEquals("新的", ClipboardHelper.getClipboardText());

		controller.pause().stop().restart().start().resume();
		idle(Duration.ZERO);
		assertEquals("新的;", rows(manager));
		row(manager, 1).itemView.performClick();
		record = Robolectric.buildActivity(
				ClipboardContentActivity.class, next(manager, ClipboardContentActivity.class)).setup();
		record.get().findViewById(R.id.button_delete).performClick();
		// This record's text is what the clipboard holds, so deleting it clears the clipboard and
		// also empties the store.
		assertEquals("", ClipboardHelper.getClipboardText());
		assertEquals(0, ClipboardHelper.loadClipboardInfo().itemInfoList.size());
	}

	@Test
	public void theSettingSwitchTurnsMonitoringOffAndTheTurnOnButtonBackOn() {
		ClipboardManagerActivity manager = openManager();
		copyAndReturn("记下的");
		shadowOf(manager).clickMenuItem(R.id.menu_setting);
		ActivityController<ClipboardSettingActivity> setting = Robolectric.buildActivity(
				ClipboardSettingActivity.class, next(manager, ClipboardSettingActivity.class)).setup();
		CompoundButton monitor = setting.get().findViewById(R.id.switch_btn);
		assertTrue(monitor.isChecked());
		// One click turns monitoring off, and the manager reads that saved setting after the
		// restart below.
		monitor.performClick();

		// Back in the manager after a restart of the app: nothing is recorded while it is off
		MMKV.initialize(context);
		controller.pause().stop().restart().start().resume();
		copyAndReturn("没记下");
		// With monitoring off, the list is hidden and the empty label shows the no-record message;
		// the copy made meanwhile is not kept.
		assertEquals(context.getString(R.string.main_no_record_desc), shownText(manager, R.id.desc_label));
		assertEquals(View.GONE, manager.recyclerView.getVisibility());
		assertEquals(context.getString(R.string.main_module_clipboard_turn_on),
				manager.bottomButtonLayout.getFlashButton().getText().toString());

		// Unlike the tidy button with nothing checked, the turn-on button is enabled, since it has
		// an action to take.
		assertTrue(buttonEnabled(manager));
		manager.bottomButtonLayout.getFlashButton().performClick();
		idle(Duration.ZERO);
		// Turning monitoring back on reloads the list, which still holds the record made before
		// monitoring stopped.
		assertEquals("记下的;", rows(manager));
		assertTrue(ClipboardHelper.isMonitorOpen());
		setting = Robolectric.buildActivity(ClipboardSettingActivity.class).setup();
		assertTrue(((CompoundButton) setting.get().findViewById(R.id.switch_btn)).isChecked());
	}

	@Test
	public void relativeTimeIsJustNowMinutesHoursOrDaysUpToSeven() {
		long now = System.currentTimeMillis();
		long minute = 60_000L, hour = 60 * minute, day = 24 * hour;
		// Real time runs on between the calls: each case sits at least ten seconds off its next bound
		assertEquals("刚刚", ClipboardHelper.formatRelativeTime(now - 50_000));
		assertEquals("1分钟前", ClipboardHelper.formatRelativeTime(now - minute));
		// An hour minus ten seconds is 59 min 50 s, which shows as 59 minutes, so partial minutes
		// are dropped.
		assertEquals("59分钟前", ClipboardHelper.formatRelativeTime(now - hour + 10_000));
		assertEquals("1小时前", ClipboardHelper.formatRelativeTime(now - hour));
		assertEquals("23小时前", ClipboardHelper.formatRelativeTime(now - day + 10_000));
		assertEquals("1天前", ClipboardHelper.formatRelativeTime(now - day));
		// Ten days back still shows seven days, so the day count stops at seven.
		assertEquals("7天前", ClipboardHelper.formatRelativeTime(now - 10 * day));
		// A time one minute ahead fits no bucket and gives an empty string rather than a negative
		// count.
		assertEquals("", ClipboardHelper.formatRelativeTime(now + minute));
	}
}
