/*
 * Closes Match_Style_CatActivity on click by calling its finish method.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class StyleCatCloseListener implements View.OnClickListener {
  
  final Match_Style_CatActivity owner;
  
  StyleCatCloseListener(Match_Style_CatActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    owner.finish();
  }
}
