/*
 * Turns off the page-change animation for the one-argument setCurrentItem, so pages switch at
 * once. The two-argument form keeps its normal behaviour.
 */
package com.fenvobex.ql.znjsws.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 重写ViewPager，切换页面时不使用平滑滚动
 */
public final class SmoothViewPager extends ViewPager {

	public SmoothViewPager(Context context, AttributeSet attributes) {
		super(context, attributes);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, false);
	}
}
