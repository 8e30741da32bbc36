/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.caipiaoUrl and the title "彩票". That
 * title is also passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class LotteryListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  LotteryListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.caipiaoUrl);
    intent.putExtra("titleContent", "彩票");
    f.b(owner, "me", "彩票");
    owner.startActivity(intent);
    
  }
}
