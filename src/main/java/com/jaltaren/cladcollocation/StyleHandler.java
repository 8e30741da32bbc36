/*
 * Drives Match_StyleActivity's paged list on the main thread. 1007 builds the CategoryAdapter over
 * the first page, 1003 appends moreItems and notifies the adapter, and 1001 reports a failed load.
 * pageNumber advances after each successful page and tells a first-page failure from an
 * end-of-list failure.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.CategoryAdapter;

class StyleHandler extends Handler {
  
  final Match_StyleActivity owner;
  
  StyleHandler(Match_StyleActivity activity) {
    owner = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // loading failed
      case 1001:
          // StyleRefreshTask resets pageNumber to 1 before reloading, so any other value means a
          // later page failed. That case is shown as the end of the list, with the footer hidden.
          if (owner.pageNumber != 1) {
              owner.footerView.setVisibility(View.GONE);
              Toast.makeText(owner.getApplicationContext(), "亲！我们已经到底了...",
                      Toast.LENGTH_LONG).show();
          } else {
              Toast.makeText(owner.getApplicationContext(), "当前网络无数据可加载...",
                      Toast.LENGTH_LONG).show();
          }
          break;
      // next page loaded
      case 1003: {
              if (owner.moreItems != null) {
                  // Rows are appended into styleItems, the list the CategoryAdapter got in case
                  // 1007, before notifying it. Starting from 1, a loaded first page makes
                  // pageNumber 2 and one more page makes it 3.
                  owner.styleItems.addAll(owner.moreItems);
                  owner.styleAdapter.notifyDataSetChanged();
                  owner.pageNumber++;
              } else {
                  // A null moreItems counts as no more data, so pageNumber is not advanced.
                  showEndOfList();
              }
              break;
          }
      // first page loaded
      case 1007:
          if (owner.styleItems != null) {
              owner.styleAdapter = new CategoryAdapter(owner,
                      owner.styleItems);
              owner.listView.setAdapter(owner.styleAdapter);
              owner.progressLayout.setVisibility(View.GONE);
              owner.pageNumber++;
          } else {
              Toast.makeText(owner.getApplicationContext(), "当前网络无数据可加载...",
                      Toast.LENGTH_LONG).show();
          }
      break;
      default:
          break;
  }
  }

  /**
   * Hides the footer and shows the end-of-list toast. Unlike the toast in case 1001, it uses the
   * activity as context and a short duration.
   */
  protected void showEndOfList() {
    owner.footerView.setVisibility(View.GONE);
    Toast.makeText(owner, "亲！我们已经到底了...",
        Toast.LENGTH_SHORT).show();
  }
}
