package com.fenvobex.ql.znjsws;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.main.MainPageListener;
import app.main.MainPagerAdapter;
import app.profile.ProfileFragment;
import app.ui.home.HomeFragment;
import app.ui.home.clean.TabContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the Home and Profile pages in a pager, with a tab for each below it.
 */
public final class MainActivity extends AppCompatActivity {
	public final String tag = "MainActivity";
	public final List<Fragment> fragments = new ArrayList<>();
	public TabLayout tabLayout;
	/**
	 * The page the pager last settled on, whose tab is highlighted.
	 */
	public int pendingTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The order added here is the page order and the tab order: Home, then Profile.
		fragments.add(new HomeFragment());
		fragments.add(new ProfileFragment());
		ViewPager viewPager = findViewById(R.id.main_view_pager);
		viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(new MainPageListener(this));
		tabLayout = findViewById(R.id.main_tab_layout);
		// A tab tap selects its page, and a swipe selects its tab
		tabLayout.setupWithViewPager(viewPager);
		// These arrays are indexed with the fragments, so they need one entry per fragment in the
		// same order.
		int[] icons = {R.drawable.ic_tab_home, R.drawable.ic_tab_profile};
		int[] titles = {R.string.main_tab_home, R.string.main_tab_profile};
		for (int i = 0; i < fragments.size(); i++) {
			TabContentView tabView = new TabContentView(this, icons[i], getString(titles[i]));
			// pendingTab is 0 on a new activity, so Home starts highlighted.
			tabView.setUserSelected(i == pendingTab);
			tabLayout.getTabAt(i).setCustomView(tabView);
		}
	}
}
