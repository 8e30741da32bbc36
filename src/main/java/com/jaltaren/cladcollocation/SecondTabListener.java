/*
 * Selects the second tab of Collect_MatchActivity on click.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class SecondTabListener implements View.OnClickListener {
  
  final Collect_MatchActivity owner;
  
  SecondTabListener(Collect_MatchActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
      // The bar highlight is updated before the pager moves, and both use index 1.
      owner.updateBarBackground(1);
      owner.viewPager.setCurrentItem(1);     
  }
}
