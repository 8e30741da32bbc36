/*
 * Builds a tab strip over a ViewPager of eleven NineOneFragment pages with indices 0 to 10, all
 * sharing one fragment type, one item size and one category name. onCreate runs a fixed chain:
 * initViews finds the views, initFragments computes the item layout and builds the pages,
 * initAdapter attaches them to the pager, and initPager binds the tab strip. The chain's order
 * matters, because the strip is bound only after the pager has its adapter. The back key does not
 * close the screen; it switches the host tabs to the match tab through ScreenUtil.
 */
package com.jaltaren.cladcollocation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.jaltaren.cladcollocation.adapter.MyFragmentViewPagerAdapter;
import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.jaltaren.cladcollocation.myfragment.NineOneFragment;
import com.astuetz.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends FragmentActivity {

    private PagerSlidingTabStrip tabStrip = null;

    private ViewPager viewPager = null;

    /**
     * Only a default; in layoutMode 0 initFragments replaces it with half the screen width.
     */
    private int itemSize = 160;

    private LinearLayout.LayoutParams itemLayoutParams = null;

    private List<Fragment> fragments = null;

    private MyFragmentViewPagerAdapter pagerAdapter = null;

    /**
     * Opaque ARGB colour for the tab indicator.
     */
    private int indicatorColor = 0xFFFF3674;

    private int fragmentType = 0;

    // 设置商品列表一行显示两个
    private int layoutMode = 0;

    private String categoryName = "特惠";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 启动友盟推送
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        setContentView(R.layout.activity_buy);

        initViews();

        afterInit();
    }

    private void afterInit() {

    }

    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstabs);

        tabStrip.setIndicatorColor(indicatorColor);

        viewPager = (ViewPager) findViewById(R.id.vpager);

        initFragments();
    }

    private void initFragments() {
        // 一行显示两个item
        if (layoutMode == 0) {
            // Two square items per row: a 720 px wide screen gives 360 by 360 items.
            itemSize = ScreenUtil.getScreenWidth() / 2;
            itemLayoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
        } else {// 一行显示一个item
            // One item per row, sized with integer arithmetic on the screen width: 720 px gives
            // 720 - 31 = 689 wide and 720 * 99 / 320 = 222 high.
            itemLayoutParams = new LinearLayout.LayoutParams(
                    ScreenUtil.getScreenWidth()
                            - ScreenUtil.getScreenWidth() * 14 / 320,
                    ScreenUtil.getScreenWidth() * 99 / 320);
        }

        fragments = new ArrayList<Fragment>();

        // Only the index differs between pages, and list order gives pager position, so position n
        // holds index n.
        fragments.add(new NineOneFragment(this, 0, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 1, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 2, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 3, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 4, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 5, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 6, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 7, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 8, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 9, fragmentType, itemLayoutParams,categoryName));
        fragments.add(new NineOneFragment(this, 10, fragmentType, itemLayoutParams,categoryName));

        initAdapter();
    }

    private void initAdapter() {
        pagerAdapter = new MyFragmentViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        // The adapter has to be in place before initPager, because
        // PagerSlidingTabStrip.setViewPager needs a pager that already has an adapter.
        viewPager.setAdapter(pagerAdapter);

        initPager();
    }

    private void initPager() {
        // Bind the tabs to the ViewPager
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        // The gap between pages is 4 dp in pixels, so 8 px at density 2.0.
        viewPager.setPageMargin(pageMargin);

        tabStrip.setViewPager(viewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so this activity is not finished; instead the match
        // radio button is checked and the tab tagged "match" is selected.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ScreenUtil.getRadioGroup().check(R.id.radio_match);
            ScreenUtil.getTabHost().setCurrentTabByTag("match");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause to keep the analytics session open only while the screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
    
}
