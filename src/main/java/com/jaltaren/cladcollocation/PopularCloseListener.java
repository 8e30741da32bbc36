/*
 * Closes Popular_recomActivity on click by calling its finish method.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class PopularCloseListener implements View.OnClickListener {
  
  final Popular_recomActivity owner;
  
  PopularCloseListener(Popular_recomActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
    owner.finish();
  }
}
