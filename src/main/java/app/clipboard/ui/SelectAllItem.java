/*
 * Provides the select-all header row of the clipboard list, holding a three-state value. On bind
 * the value is pushed into a ThreeStateLargeView, and on a tap it is read back from that view. The
 * tap then reports the new value to onSelectedAllClick, and since state is public, the owner can
 * change it before a rebind to alter what the view shows. Two items are equal when their callbacks
 * are equal, and the hash comes from the callback too.
 */
package app.clipboard.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvobex.ql.znjsws.R;
import com.fenvobex.ql.znjsws.views.ThreeStateLargeView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SelectAllItem extends AbstractFlexibleItem {

	public final Function1<Integer, Unit> onSelectedAllClick;

	/**
	 * Starts at 1 and is set to 1 again in the constructor; only ThreeStateLargeView gives the
	 * values their meaning.
	 */
	public int state = 1;

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		return new SelectAllViewHolder(view, adapter);
	}

	@Override
	public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(viewHolder, "holder");

		SelectAllViewHolder holder = (SelectAllViewHolder) viewHolder;

		holder.stateView.setState(this.state);

		holder.stateView.setOnClickListener(view -> {
			// Reads the view's state after the tap, so the item mirrors whatever the view now
			// shows before the callback receives that value.
			SelectAllItem.this.state = holder.stateView.getState();
			onSelectedAllClick.invoke(state);
		});
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_clipboard_select_all;
	}

	public SelectAllItem(Function1<? super Integer, Unit> onSelectedAllClick) {
		this.onSelectedAllClick = (Function1<Integer, Unit>) onSelectedAllClick;
		state = 1;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(Intrinsics.areEqual(SelectAllItem.class, o.getClass()))) return false;
		return o instanceof SelectAllItem ? Intrinsics.areEqual(onSelectedAllClick,
				((SelectAllItem) o).onSelectedAllClick) : false;
	}

	@Override
	public int hashCode() {
		return onSelectedAllClick.hashCode();
	}

	public static final class SelectAllViewHolder extends FlexibleViewHolder {
		public final ThreeStateLargeView stateView;

		public SelectAllViewHolder(View view, FlexibleAdapter<?> adapter) {
			super(view, adapter);

			View findViewById = view.findViewById(R.id.three_state_view);
			Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.three_state_view)");
			stateView = (ThreeStateLargeView) findViewById;
		}
	}
}
