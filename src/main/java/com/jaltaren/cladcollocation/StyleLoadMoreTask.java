/*
 * Waits two seconds on a background thread, then calls Match_StyleActivity's loadMore and the list
 * view's a method on the main thread. It reaches the activity through the listener's owner field.
 */
package com.jaltaren.cladcollocation;

import android.os.AsyncTask;

class StyleLoadMoreTask extends AsyncTask<Void, Void, Void> {
  
  final StyleLoadMoreListener owner;
  
  StyleLoadMoreTask(StyleLoadMoreListener listener) {
    owner = listener;
  }

  @Override
  protected Void doInBackground(Void... params) {
      return loadDelay(params);
  }

  @Override
  protected void onPostExecute(Void result) {
      finishLoadMore(result);
  }

  protected Void loadDelay(Void... params) {
      try {
          // If the sleep is interrupted, the exception is only printed and onPostExecute still
          // runs.
          Thread.sleep(2000);
      } catch (Exception e) {
          e.printStackTrace();
      }
      return null;
  }

  protected void finishLoadMore(Void result) {
      owner.owner.loadMore();
      owner.owner.listView.a();
  }
}
