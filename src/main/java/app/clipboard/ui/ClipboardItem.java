/*
 * Shows one clipboard entry as a selectable row in a FlexibleAdapter list. The nested holder finds
 * the content text, time text and checkbox in the item_clipboard layout. Each bind fills in the
 * entry's content, a relative time from ClipboardHelper and the item's own checked flag, then
 * wires two callbacks: a checkbox tap copies the box state into checked and calls onItemSelect
 * with no arguments, and a row tap hands this item to onItemClick. Equality and hash come only
 * from the wrapped ClipboardItemInfo.
 */
package app.clipboard.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.modules.clipboard.data.ClipboardItemInfo;

import app.clipboard.ClipboardHelper;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ClipboardItem extends AbstractFlexibleItem {
	public final ClipboardItemInfo clipboardItemInfo;

	public final Function0<Unit> onItemSelect;

	public final Function1<ClipboardItem, Unit> onItemClick;

	/**
	 * Selection state lives on the item, not on the view; onItemSelect carries no data, so
	 * listeners must read this flag from the items.
	 */
	public boolean checked;

	/**
	 * Holder from the latest bind; nothing here clears it when RecyclerView reuses that view for
	 * another row.
	 */
	public ClipboardViewHolder holder;

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new ClipboardViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(viewHolder, "holder");
		ClipboardViewHolder holder = (ClipboardViewHolder) viewHolder;

		this.holder = holder;

		holder.contentLabel.setText(this.clipboardItemInfo.content);

		holder.timeLabel.setText(ClipboardHelper.INSTANCE.formatRelativeTime(this.clipboardItemInfo.time));

		// A recycled holder keeps the previous row's checkbox state, so it is reset from this
		// item; setChecked does not fire the click listener, so this does not call onItemSelect.
		holder.checkBox.setChecked(this.checked);
		holder.checkBox.setOnClickListener(v -> {
			checked = holder.checkBox.isChecked();
			onItemSelect.invoke();
		});

		holder.itemView.setOnClickListener(view ->
				onItemClick.invoke(this)
		);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_clipboard;
	}

	public ClipboardItem(ClipboardItemInfo clipboardItemInfo, Function0<Unit> onItemSelect, Function1<? super ClipboardItem, Unit> onItemClick) {
		Intrinsics.checkNotNullParameter(clipboardItemInfo, "clipboardItemInfo");
		Intrinsics.checkNotNullParameter(onItemSelect, "onItemSelect");
		Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
		this.clipboardItemInfo = clipboardItemInfo;
		this.onItemSelect = onItemSelect;
		// The cast only narrows the wildcard: a function that takes any supertype of ClipboardItem
		// still accepts every ClipboardItem.
		this.onItemClick = (Function1<ClipboardItem, Unit>) onItemClick;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!Intrinsics.areEqual(ClipboardItem.class, o.getClass())) return false;
		return o instanceof ClipboardItem && Objects.equals(clipboardItemInfo, ((ClipboardItem) o).clipboardItemInfo);
	}

	@Override
	public int hashCode() {
		// Agrees with equals, which compares only clipboardItemInfo; the constructor's null check
		// means this call has a non-null target.
		return clipboardItemInfo.hashCode();
	}

	public static final class ClipboardViewHolder extends FlexibleViewHolder {
		public final TextView contentLabel;

		public final TextView timeLabel;

		public final CheckBox checkBox;

		public ClipboardViewHolder(View view, FlexibleAdapter<?> adapter) {
			super(view, adapter);

			View findViewById = view.findViewById(R.id.content_label);
			// Throws if the layout lacks this id; the cast then throws if the view found is not a
			// TextView.
			Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.content_label)");
			contentLabel = (TextView) findViewById;

			findViewById = view.findViewById(R.id.time_label);
			Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.time_label)");
			timeLabel = (TextView) findViewById;

			findViewById = view.findViewById(R.id.checkbox);
			Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.checkbox)");
			checkBox = (CheckBox) findViewById;
		}
	}
}
