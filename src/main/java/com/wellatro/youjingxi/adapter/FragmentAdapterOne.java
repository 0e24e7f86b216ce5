/*
 * Feeds a ViewPager from two caller-owned parallel lists. getCount follows the fragment list,
 * getItem returns the fragment at a position, and getPageTitle returns the name at that same
 * position.
 */
package com.wellatro.youjingxi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the name at the same index (the tabs take these titles).
 */
public class FragmentAdapterOne extends FragmentPagerAdapter {
    List<Fragment> mFragmentList;
    List<String> mFragmentNameList;

    public FragmentAdapterOne(FragmentManager fm, List<Fragment> fragmentList, List<String> fragmentNameList) {
        super(fm);
        mFragmentList = fragmentList;
        mFragmentNameList = fragmentNameList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The name list is indexed with a fragment position, so it must be at least as long as the
        // fragment list, or tab titles throw.
        return mFragmentNameList.get(position);
    }
}
