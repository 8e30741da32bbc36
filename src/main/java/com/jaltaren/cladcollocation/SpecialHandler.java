/*
 * Applies the album results that SpecialLoadRunnable posts to Match_SpecialActivity on the main
 * thread. 1007 builds a MatchSpecialGridAdapter over albumItems and shows it, and 1001 hides the
 * progress layout and shows a no-data toast.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.adapter.MatchSpecialGridAdapter;

class SpecialHandler extends Handler {
  
  final Match_SpecialActivity owner;
  
  SpecialHandler(Match_SpecialActivity activity) {
    owner = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch(msg.what) {
          // loading failed
          case 1001:
              owner.progressLayout.setVisibility(View.GONE);
              Toast.makeText(owner.getApplicationContext(), "当前网络无数据可加载...",
                      Toast.LENGTH_LONG).show();
              break;
          // list loaded
          case 1007:
              // A null list shows a network-unstable toast but leaves the progress layout visible,
              // unlike case 1001. specialAdapter also stays unchanged, and ReloadAdapterListener
              // reapplies whatever it holds.
              if (owner.albumItems != null) {
                  owner.specialAdapter = new MatchSpecialGridAdapter(owner,
                          owner.albumItems);
                  owner.listView.setAdapter(owner.specialAdapter);
                  owner.progressLayout.setVisibility(View.GONE);
              } else {
                  Toast.makeText(owner.getApplicationContext(), "抱歉，目前网络不稳定...",
                          Toast.LENGTH_LONG).show();
              }
              break;
          default:
              break;
      }
  }

}
