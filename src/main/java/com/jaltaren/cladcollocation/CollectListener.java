/*
 * Opens Collect_MatchActivity from MeActivity on click, then passes the activity and the strings
 * "me" and "收藏" to f.b after starting it.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.umeng.a.f;

class CollectListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  CollectListener(MeActivity activity) {
    owner = activity;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, Collect_MatchActivity.class);
    owner.startActivity(intent);
    f.b(owner, "me", "收藏");
  }
}
