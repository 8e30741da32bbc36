/*
 * On click, builds an l from MeActivity and calls its f method, then passes the activity with
 * "set" and "feedBack" to f.b.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

import com.umeng.a.f;
import com.umeng.fb.l;

class FeedbackListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  FeedbackListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    l agent = new l(owner);
    agent.f();
    f.b(owner, "set", "feedBack");
  }
}
