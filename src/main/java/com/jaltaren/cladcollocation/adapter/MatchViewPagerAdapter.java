/*
 * Pages a fixed list of ready-made views, using each view itself as the page key so
 * isViewFromObject can compare by identity. instantiateItem adds the list entry for a position to
 * the container and destroyItem removes that same entry.
 */
package com.jaltaren.cladcollocation.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以View为页面的ViewPager适配器
 *
 */
public class MatchViewPagerAdapter extends PagerAdapter {

    private List<View> views = null;

    public MatchViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at index 0 of the container; the returned view becomes the key the pager later
        // hands back.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views != null && views.size() != 0 ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
