/*
 * Adapts the page views of a HomeMainViewHolder to a ViewPager. Each position maps to one View
 * object, which is added to the container on instantiate, used as its own key, and removed again
 * on destroy.
 */
package app.ui.home.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter of the home header: shows the pages of the HomeMainView that HomeMainViewHolder
 * holds.
 */
public abstract class HomeBaseHolder extends PagerAdapter {

    /**
     * The cast means that any subclass other than HomeMainViewHolder fails with a
     * ClassCastException on first use.
     */
    private List<View> pages() {
        return ((HomeMainViewHolder) this).homeMainView.pages;
    }

    @Override
    public int getCount() {
        return pages().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages().get(position);
        container.addView(page);
        // The page itself is returned as the key, so isViewFromObject matches it by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
