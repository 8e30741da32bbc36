/*
 * Closes Match_SpecialActivity when the attached view is clicked, by calling finish on it.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  
  final Match_SpecialActivity owner;
  
  FinishClickListener(Match_SpecialActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    owner.finish();
  }
}
