/*
 * Supplies a list of fragments to a ViewPager through FragmentStatePagerAdapter, which saves the
 * state of pages it releases. Page titles come from a fixed array of eleven strings indexed by
 * position, so the fragment list order must match the title order.
 */
package com.jaltaren.cladcollocation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 分类Fragment的ViewPager适配器类
 *
 */
public class MyFragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = null;
    private FragmentTransaction transaction = null;
    /**
     * Eleven entries; getPageTitle throws ArrayIndexOutOfBoundsException for any position of 11 or
     * more, so the fragment list must not hold more than eleven pages.
     */
    private final String[] titles = {"\u65b0\u54c1", "\u6570 \u7801", "\u5973 \u88c5", "\u7537 \u88c5", "\u5c45\u5bb6",
            "\u6bcd \u5a74", "\u978b \u5305", "\u914d \u9970", "\u7f8e \u5986", "\u7f8e \u98df", "\u767e\u8d27"};

    public MyFragmentViewPagerAdapter(FragmentManager fm,
                                      List<Fragment> fragments) {
        super(fm);
        transaction = fm.beginTransaction();
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() != 0 ? fragments.size()
                : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
