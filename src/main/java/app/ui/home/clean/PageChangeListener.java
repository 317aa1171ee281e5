package app.ui.home.clean;

import androidx.viewpager.widget.ViewPager;

import com.fenvobex.ql.znjsws.modules.main.view.HomeMainView;

/**
 * Passes the selected page of the home header's pager to HomeMainView, whose indicators follow it.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeMainView homeMainView;

    public PageChangeListener(HomeMainView homeMainView) {
        this.homeMainView = homeMainView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a settled selection is passed on. Scroll offsets and state changes are ignored, so
        // the indicators jump rather than slide.
        HomeMainView.onPageSelected(homeMainView, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
