/*
 * After a two-second background sleep, returns Match_StyleActivity to its first page on the main
 * thread. It reloads that page, shows the footer again and calls the list view's d method.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;
import android.view.View;

class StyleRefreshTask extends AsyncTask<Void, Void, Void> {
  
  final StylePullRefreshListener owner;
  
  StyleRefreshTask(StylePullRefreshListener listener) {
    owner = listener;
  }

  @Override
  protected Void doInBackground(Void... params) {
      return loadDelay(params);
  }

  @Override
  protected void onPostExecute(Void result) {
      finishRefresh(result);
  }

  protected Void loadDelay(Void... params) {
      try {
          Thread.sleep(2000);
      } catch (Exception e) {
          e.printStackTrace();
      }
      return null;
  }

  protected void finishRefresh(Void result) {
      // pageNumber has to be 1 before loadFirstPage, because StyleHandler uses that value to tell
      // a first-page failure from the end of the list. The footer hidden at the end of the list is
      // shown again.
      owner.owner.pageNumber = 1;
      owner.owner.loadFirstPage();
      owner.owner.footerView.setVisibility(View.VISIBLE);
      owner.owner.listView.d();
  }

}
