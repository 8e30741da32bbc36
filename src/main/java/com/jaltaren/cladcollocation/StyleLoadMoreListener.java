/*
 * Starts a new StyleLoadMoreTask each time the list calls a, passing this listener so the task can
 * reach Match_StyleActivity.
 */
package com.jaltaren.cladcollocation;

import com.huewu.pla.lib.MultiColumnListView;

class StyleLoadMoreListener implements MultiColumnListView.c {
  
  final Match_StyleActivity owner;
  
  StyleLoadMoreListener(Match_StyleActivity activity) {
    owner = activity;
  }
  
  @Override
  public void a() {
      new StyleLoadMoreTask(this).execute(null, null, null);
  }
}
