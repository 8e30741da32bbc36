/*
 * Closes Match_StyleActivity on click by calling its finish method.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class StyleCloseListener implements View.OnClickListener {
  
  final Match_StyleActivity owner;
  
  StyleCloseListener(Match_StyleActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    owner.finish();
  }
}
