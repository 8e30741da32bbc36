/*
 * On click, reattaches styleAdapter to Match_StyleActivity's list; StyleHandler builds that
 * adapter when the first page loads.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class StyleAdapterListener implements View.OnClickListener {
  
  final Match_StyleActivity owner;
  
  StyleAdapterListener(Match_StyleActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
      owner.listView.setAdapter(owner.styleAdapter);
  }
}
