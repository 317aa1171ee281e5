/*
 * Supplies a ViewPager with the fragments kept in the activity's fragments list. It reads both the
 * page count and each page from that list on every call, and only the page currently shown is
 * resumed.
 */
package app.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvobex.ql.znjsws.MainActivity;

/**
 * 主页ViewPager的Fragment适配器
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {

	public final MainActivity activity;

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	/**
	 * The activity's list must be filled before the pager asks for pages, because getCount reads
	 * it directly.
	 */
	public MainPagerAdapter(final MainActivity activity, final FragmentManager fragmentManager) {
		super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.activity = activity;

	}
}
