/*
 * Lists saved clipboard records, newest first, with a select-all header, and deletes the checked
 * ones with a staggered swipe-out before opening DoneActivity. When monitoring is off, onStart
 * shows a turn-on prompt instead, and the same bottom button turns monitoring on. When the window
 * gains focus, the current clipboard text is stored as a new record if it differs from the latest
 * one. Selection state is shared between the header (mSelectionState) and the rows via the
 * listeners built in the constructor; 0 means all rows are checked, 1 none and 2 some. Views are
 * bound in onCreate and must exist before onStart or refreshList run.
 */
package com.fenvobex.ql.znjsws.modules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardItemInfo;
import com.fenvobex.ql.znjsws.modules.done.DoneActivity;
import com.fenvobex.ql.znjsws.views.BottomButtonLayout;

import app.clipboard.ClipboardHelper;
import app.clipboard.ui.ClipboardItem;
import app.clipboard.ui.CubicBezierInterpolator;
import app.clipboard.ui.SelectAllItem;
import app.clipboard.ui.SpacingItemDecoration;
import app.network.StatusBarHelper;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ClipboardManagerActivity extends AppCompatActivity {

	/**
	 * Created with the activity, so it posts to the looper of the thread that builds the activity;
	 * it delays the hand-over to DoneActivity.
	 */
	public final Handler handler = new Handler();

	/**
	 * Backing list for the adapter; after refreshList it holds the select-all header at index 0
	 * followed by every row of itemList.
	 */
	public final List<IFlexible> adapterItems = new ArrayList<>();

	public TextView descLabel;

	public ViewGroup descLayout;

	public RecyclerView recyclerView;

	public FlexibleAdapter<IFlexible> adapter;

	public BottomButtonLayout bottomButtonLayout;

	public ClipboardManagerActivity() {
		super();
		// Passed to the select-all header; a state of 0 checks every row and enables the bottom
		// button, and any other value unchecks every row and disables it.
		Function1<Integer, Unit> selectionStateChangeListener = new Function1<Integer, Unit>() {
			@Override
			public Unit invoke(Integer state) {
				if (state == 0) {
					for (ClipboardItem item : itemList) {
						item.checked = true;
					}
					bottomButtonLayout.setPositive(true);
				} else {
					for (ClipboardItem item : itemList) {
						item.checked = false;
					}
					bottomButtonLayout.setPositive(false);
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				return Unit.INSTANCE;
			}
		};

		// Called when a row's checkbox changes; it counts checked rows and sets the header state.
		// For example, 2 of 5 checked gives state 2, 0 gives 1 and 5 gives 0. The button is
		// enabled only when at least one row is checked.
		mItemSelectedListener = new Function0<Unit>() {
			@Override
			public Unit invoke() {
				int selectCount = 0;
				for (ClipboardItem item : ClipboardManagerActivity.this.itemList) {
					if (item.checked) selectCount++;
				}

				if (selectCount == 0) {
					mSelectionState.state = 1;
					bottomButtonLayout.setPositive(false);
				} else if (1 <= selectCount && selectCount < ClipboardManagerActivity.this.itemList.size()) {
					mSelectionState.state = 2;
					bottomButtonLayout.setPositive(true);
				} else if (selectCount == ClipboardManagerActivity.this.itemList.size()) {
					mSelectionState.state = 0;
					bottomButtonLayout.setPositive(true);
				}

				RecyclerView.Adapter<?> adapter = ClipboardManagerActivity.this.adapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
					return Unit.INSTANCE;
				} else {
					// Returns null instead of Unit when no adapter exists yet; the state and
					// button are updated either way.
					return null;
				}
			}
		};

		// Tapping a row opens ClipboardContentActivity for that single record.
		mClipItemClickListener = new Function1<ClipboardItem, Unit>() {
			@Override
			public Unit invoke(ClipboardItem item) {
				Intrinsics.checkNotNullParameter(item, "item");
				Intent intent = new Intent(ClipboardManagerActivity.this, ClipboardContentActivity.class);
				intent.putExtra("KEY_CLIPBOARD_ITEM_INFO", item.clipboardItemInfo);
				ClipboardManagerActivity.this.startActivity(intent);
				return Unit.INSTANCE;
			}
		};

		mSelectionState = new SelectAllItem(selectionStateChangeListener);

	}

	public SelectAllItem mSelectionState;

	public final Function0<Unit> mItemSelectedListener;

	public final Function1<ClipboardItem, Unit> mClipItemClickListener;

	/**
	 * Newest-first rows; stays null until refreshList first runs and is replaced wholesale on each
	 * refresh.
	 */
	public List<ClipboardItem> itemList;

	/**
	 * Static entry point that RefreshListCallback uses to reach refreshList.
	 */
	public static final void refreshListOf(ClipboardManagerActivity activity) {
		activity.refreshList();
	}

	/**
	 * Rebuilds the rows from the stored records and swaps in a new adapter, so every refresh
	 * resets all checkboxes and sets the header to state 1 (none selected).
	 */
	public final void refreshList() {
		List<ClipboardItemInfo> items = ClipboardHelper.loadClipboardInfo().itemInfoList;
		// A missing list is treated as empty, which leads to the empty-record view below.
		if (items == null) items = new ArrayList<>();

		// Presizes the list to the record count, or to 10 if that count is unknown.
		Collection<ClipboardItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

		for (ClipboardItemInfo item : items) {
			ClipboardItem clipboardItem = new ClipboardItem(item, mItemSelectedListener, mClipItemClickListener);
			destination.add(clipboardItem);
		}

		// Newest entries first
		itemList = CollectionsKt.reversed(destination);
		if (!itemList.isEmpty()) {
			descLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			// Switching the label away from the turn-on text makes the button's click handler take
			// the delete path.
			bottomButtonLayout.getFlashButton().setText(this.getString(R.string.main_module_clipboard_tidy));
			bottomButtonLayout.setPositive(false);
			bottomButtonLayout.setVisibility(View.VISIBLE);

			adapterItems.clear();
			mSelectionState.state = 1;

			adapterItems.add(mSelectionState);
			adapterItems.addAll(itemList);

			adapter = new FlexibleAdapter<>(adapterItems);
			recyclerView.setAdapter(adapter);
		} else {
			bottomButtonLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			descLabel.setText(this.getString(R.string.empty));
			descLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipboard_manager);
		StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
		statusBarHelper.makeStatusBarTransparent();
		statusBarHelper.addTranslucentOverlay();
		((ViewGroup) findViewById(R.id.root_layout)).setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		View descLabel = findViewById(R.id.desc_label);
		Intrinsics.checkNotNullExpressionValue(descLabel, "findViewById(R.id.desc_label)");
		this.descLabel = (TextView) descLabel;
		View descLayout = findViewById(R.id.desc_layout);
		Intrinsics.checkNotNullExpressionValue(descLayout, "findViewById(R.id.desc_layout)");
		this.descLayout = (ViewGroup) descLayout;
		View recyclerView = findViewById(R.id.recycler_view);
		Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.recycler_view)");
		this.recyclerView = (RecyclerView) recyclerView;
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.recyclerView.addItemDecoration(new SpacingItemDecoration());
		View bottomButtonLayout = findViewById(R.id.bottom_button_layout);
		Intrinsics.checkNotNullExpressionValue(bottomButtonLayout, "findViewById(R.id.bottom_button_layout)");
		this.bottomButtonLayout = (BottomButtonLayout) bottomButtonLayout;
		this.bottomButtonLayout.setPositive(false);
		this.bottomButtonLayout.getFlashButton().setOnClickListener(view -> {
			// The button's role is told apart by its label: the turn-on text (set by onStart)
			// enables monitoring, and any other label deletes the checked rows.
			if (Intrinsics.areEqual(this.bottomButtonLayout.getFlashButton().getText(), this.getString(R.string.main_module_clipboard_turn_on))) {
				ClipboardHelper.store.putBoolean("PREF_KEY_NAME_CLIPBOARD_IS_OPEN", true);
				this.refreshList();
			} else {
				// Checked rows are copied first, because the loop below removes them from the
				// store while iterating.
				Collection<ClipboardItem> selectedItems = new ArrayList<>();
				Iterator<ClipboardItem> iterator = this.itemList.iterator();

				ClipboardItem element;
				while (iterator.hasNext()) {
					element = iterator.next();
					if (element.checked) {
						selectedItems.add(element);
					}
				}

				int i;
				long startDelay;
				long duration;

				i = 0;
				startDelay = 0L;
				duration = 0L;

				// Stagger the swipe-out animation of the removed items
				boolean isLeading;
				// Each row's slide gets a shorter duration (600 ms less 140 ms per row, at least
				// 100 ms) and a later start (+180 ms for the first three rows, +80 ms after that).
				// With three rows: delays of 180, 360 and 540 ms, durations of 600, 460 and 320
				// ms.
				for (final ClipboardItem clipItem : selectedItems) {
					duration = 600L - i * 140L;
					if (duration <= 100L) {
						duration = 100L;
					}

					if (i < 3) isLeading = true;
					else isLeading = false;

					final long delayStep;
					if (isLeading) delayStep = 180L;
					else delayStep = 80L;

					startDelay += delayStep;

					RecyclerView.ViewHolder holder = clipItem.holder;
					// Rows without a bound view holder are still removed from the store, just with
					// no animation.
					if (holder != null) {
						ViewCompat.animate(holder.itemView)
								.translationX(-(float) holder.itemView.getWidth())
								.setDuration(duration)
								.setStartDelay(startDelay)
								.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F))
								.start();
					}

					// The store is updated immediately, while the animation is only scheduled.
					ClipboardHelper.removeItem(clipItem.clipboardItemInfo);
					if (Intrinsics.areEqual(clipItem.clipboardItemInfo.content, ClipboardHelper.getClipboardText())) {
						ClipboardHelper.clearClipboard();
					}
					i++;
				}

				// The done screen opens after the last item's delay plus its duration, so it opens
				// once the final animation has finished. itemList is not reloaded here, so the
				// screen finishes when every item of it was selected.
				this.handler.postDelayed(() -> {
					// Skips the hand-over if the user left the screen during the animation.
					if (!this.isFinishing()) {
						String moduleName = this.getString(R.string.main_module_clipboard);
						Intent doneIntent = new Intent(this, DoneActivity.class);
						doneIntent.putExtra("EXTRA_MODULE_NAME", moduleName);
						this.startActivity(doneIntent);
						this.overridePendingTransition(0, 0);

						if (selectedItems.size() == this.itemList.size()) {
							this.finish();
						}
					}
				}, duration + startDelay);
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus gain, including the return from DoneActivity or the detail screen.
		if (hasFocus) {
			Function0<Unit> refresh = new RefreshListCallback(this);
			// Records are only captured while monitoring is on and the clipboard text is
			// non-empty.
			if (ClipboardHelper.isMonitorOpen()) {
				String text = ClipboardHelper.getClipboardText();
				if (text.length() > 0) {
					List<ClipboardItemInfo> items = ClipboardHelper.loadClipboardInfo().itemInfoList;
					if (items == null) {
						items = new ArrayList<>();
					}
					ClipboardItemInfo info;
					if (!items.isEmpty()) {
						// The clipboard text is already the latest record
						if (Intrinsics.areEqual(text, items.get(items.size() - 1).content)) {
							return;
						}
						info = new ClipboardItemInfo(System.currentTimeMillis(), text);
					} else {
						info = new ClipboardItemInfo(System.currentTimeMillis(), text);
					}
					ClipboardHelper.addItem(info);
					// Reloads the list through RefreshListCallback so the new record appears at
					// the top.
					refresh.invoke();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.menu_activity_clipboard_manager, menu);
		// Returning true shows the menu that holds the settings entry.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_setting:
				Intent intent = new Intent(ClipboardManagerActivity.this, ClipboardSettingActivity.class);
				ClipboardManagerActivity.this.startActivity(intent);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every return to the screen, so a change made in ClipboardSettingActivity is
		// picked up here.
		if (ClipboardHelper.isMonitorOpen()) {
			refreshList();
		} else {
			recyclerView.setVisibility(View.GONE);
			// Sets the label that the button's click handler checks to decide on turning
			// monitoring on.
			bottomButtonLayout.getFlashButton().setText(this.getString(R.string.main_module_clipboard_turn_on));
			bottomButtonLayout.setPositive(true);
			bottomButtonLayout.setVisibility(View.VISIBLE);
			descLabel.setText(this.getString(R.string.main_no_record_desc));
			descLayout.setVisibility(View.VISIBLE);
		}
	}

}
