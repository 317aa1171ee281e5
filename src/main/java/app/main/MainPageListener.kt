/*
 * Keeps MainActivity's tab views in step with ViewPager scrolling. While a swipe starts from
 * activity.pendingTab, it cross-fades the fill alpha of that tab and the next one. When the pager
 * comes to rest, it moves the user-selected state to the tab it settled on and stores that tab as
 * pendingTab. onPageSelected forwards the selection to the page's fragment when it implements
 * HomeReadyListener.
 */
package app.main

import android.util.Log
import androidx.viewpager.widget.ViewPager
import app.ui.home.HomeReadyListener
import app.ui.home.clean.TabContentView
import com.fenvobex.ql.znjsws.MainActivity

class MainPageListener(
    val activity: MainActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // An offset of exactly zero means the pager is at rest on position.
        if (positionOffset == 0F) {
            // 滑动结束时，positionOffset 和 positionOffsetPixels 均为 0
            if (position != activity.pendingTab) {
                activity.tabLayout.getTabAt(activity.pendingTab)
                    ?.customView
                    .also { tabView ->
                        (tabView as TabContentView).setUserSelected(false)
                    }
                activity.tabLayout.getTabAt(position)
                    ?.customView
                    .also { tabView ->
                        (tabView as TabContentView).setUserSelected(true)
                    }
            }
            activity.pendingTab = position
        } else if (position == activity.pendingTab && positionOffset < 1F) {
            activity.tabLayout.getTabAt(position)
                ?.customView
                .also { tabView ->
                    (tabView as TabContentView).setFillAlpha(1 - positionOffset)
                }
            // Four tabs are assumed, so the last index, 3, has no next tab to fade in.
            if (position + 1 < 4) {
                activity.tabLayout.getTabAt(position + 1)
                    ?.customView
                    .also { tabView ->
                        (tabView as TabContentView).setFillAlpha(positionOffset)
                    }
            }
            return
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // fragments is indexed by pager position.
        val fragment = activity.fragments[position]
        if (fragment is HomeReadyListener) {
            Log.e(activity.tag, "onPageSelected: $position")
            fragment.onSelected()
        }
    }
}
