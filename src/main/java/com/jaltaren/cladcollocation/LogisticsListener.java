/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.orderList5Url and the title
 * "我的物流状态". The same label is passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class LogisticsListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  LogisticsListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.orderList5Url);
    intent.putExtra("titleContent", "我的物流状态");
    f.b(owner, "me", "我的物流状态");
    owner.startActivity(intent);
  }

}
