/*
 * Selects the first tab of Collect_MatchActivity on click.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class FirstTabListener implements View.OnClickListener {
  
  final Collect_MatchActivity owner;
  
  FirstTabListener(Collect_MatchActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
    // The bar highlight is updated before the pager moves, and both use index 0.
    owner.updateBarBackground(0);
      owner.viewPager.setCurrentItem(0);
  }
}
