/*
 * Jumps Popular_recomActivity's list back to its first item on click.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
  
  final Popular_recomActivity owner;
  
  ScrollToTopListener(Popular_recomActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
    // Position 0 with offset 0 puts the first row flush with the list's top edge.
    owner.listView.setSelectionFromTop(0, 0);
  }
}
