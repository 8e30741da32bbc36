/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.orderList4Url and the title
 * "我的淘宝订单". The same label is passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class TaobaoOrdersListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  TaobaoOrdersListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.orderList4Url);
    intent.putExtra("titleContent", "我的淘宝订单");
    f.b(owner, "me", "我的淘宝订单");
    owner.startActivity(intent);
  }

}
