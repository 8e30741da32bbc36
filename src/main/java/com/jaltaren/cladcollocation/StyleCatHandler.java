/*
 * Applies StyleCatLoadRunnable's results to Match_Style_CatActivity on the main thread. A non-null
 * collocations list from 1007 is bound to a MatchChoiceAdapter2 using rowParams, and the loading
 * layout is hidden. A failure or a null list hides the collect button and shows a no-data toast.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchChoiceAdapter2;

class StyleCatHandler extends Handler {
  
  final Match_Style_CatActivity owner;
  
  StyleCatHandler(Match_Style_CatActivity activity) {
    owner = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // loading failed
      case 1001:
          // Both no-data paths hide the collect button but leave the loading layout visible; only
          // a successful load hides it.
          owner.collectButton.setVisibility(View.GONE);
          Toast.makeText(owner.getApplicationContext(), "当前网络无数据可加载...",
                  Toast.LENGTH_LONG).show();
          break;
      // list loaded
      case 1007:
          if (owner.collocations != null) {
              owner.adapter = new MatchChoiceAdapter2(owner,
                  owner.collocations, owner.rowParams);
              owner.listView.setAdapter(owner.adapter);
              owner.loadingLayout.setVisibility(View.GONE);
          } else {
              owner.collectButton.setVisibility(View.GONE);
              Toast.makeText(owner.getApplicationContext(), "当前网络无数据可加载...",
                      Toast.LENGTH_LONG).show();
          }
          break;
      default:
          break;
  }
  }
}
