/*
 * Opens TuijianActivity with MeActivity's recommendItems in the "list" extra, then passes "me" and
 * "更多推荐" to f.b.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.umeng.a.f;

import java.io.Serializable;

class MoreRecommendListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  MoreRecommendListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, TuijianActivity.class);
    // recommendItems is only set when MeLoadRunnable's second call returns, so a click before then
    // passes whatever the field holds at that moment.
    intent.putExtra("list", (Serializable) owner.recommendItems);
    owner.startActivity(intent);
    f.b(owner, "me", "更多推荐");
  }
}
