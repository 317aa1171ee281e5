package app.clipboard.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap (8 dp) under every row of the clipboard list.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only the bottom is offset: 8 dp in pixels, truncated, e.g. 24 px at density 3 or 21 px
		// at density 2.75.
		outRect.set(0, 0, 0, (int) (8 * view.getResources().getDisplayMetrics().density));
	}
}
