/*
 * Starts a new StyleRefreshTask each time the pull-to-refresh list calls a, passing this listener
 * so the task can reach Match_StyleActivity.
 */
package com.jaltaren.cladcollocation;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

class StylePullRefreshListener implements MultiColumnPullToRefreshListView.b {
  
  final Match_StyleActivity owner;
  
  StylePullRefreshListener(Match_StyleActivity activity) {
    owner = activity;
  }
  
  @Override
  public void a() {
    new StyleRefreshTask(this).execute(null, null, null);
  }
}
