/*
 * An image toggle with three states, each shown by its own icon. State 0 and state 2 have their
 * own icons, and any other value shows the same icon as 1 but is stored as given. A click changes
 * the state through toggleState, then calls any listener passed to setOnClickListener. Measuring
 * adds 16dp around the icon and sets 8dp of padding on each side.
 */
package com.fenvobex.ql.znjsws.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvobex.ql.znjsws.R;

/**
 * 自定义3状态
 */
public final class ThreeStateLargeView extends AppCompatImageView {

	public View.OnClickListener clickListener;
	public int state = 1;//默认状态为1

	public ThreeStateLargeView(Context context, AttributeSet attr) {
		super(context, attr);
		setState(1);
	}

	public final void setState(int state) {
		// 更新图标
		int background = 0;
		switch (state) {
		case 0:
			background = R.drawable.ic_select_all;
			break;
		case 2:
			background = R.drawable.ic_select_some;
			break;
		default:
			background = R.drawable.ic_select_none;
			break;
		}
		setImageResource(background);
		this.state = state;
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 调整图标区域大小（super已计入的padding不再重复加上）
		int width = getMeasuredWidth() + dpToPx(16) - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() + dpToPx(16) - getPaddingTop() - getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));

		// 调整图标位置
		int padding = dpToPx(8);
		setPadding(padding, padding, padding, padding);

		// 初始化点击监听器
		if (clickListener == null) {
			super.setOnClickListener(view -> {
				// 更新自身状态
				toggleState();
			});
		}
	}

	@Override
	public void setOnClickListener(final View.OnClickListener listener) {
		// 保存外部设置的监听器，避免onMeasure覆盖监听器
		clickListener = listener;
		super.setOnClickListener((view) -> {
			// 更新自身状态
			toggleState();
			// 回调外部监听器
			if (listener != null) {
				listener.onClick(view);
			}
		});
	}

	public final void toggleState() {
		Log.i("ThreeStateLargeView", "changState : " + state);
		// State 1 or 2 becomes 0, state 0 becomes 1, and any other value becomes 1.
		if (state != 0) {//状态1和2改成状态0，其他改成状态1
			switch (state) {
			case 1:
			case 2:
				state = 0;
				break;
			default:
				state = 1;
				break;
			}
		}
		else {//状态0改成状态1
			state = 1;
		}
		setState(state);//设置状态
	}

	/**
	 * 将dp转为px
	 *
	 * @param dp dp
	 * @return px
	 */
	public final int dpToPx(final int dp) {
		// Uses the system display density and truncates the result. For example, at density 2.75,
		// 8dp becomes 22px.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public final int getState() {
		return state;
	}
}
