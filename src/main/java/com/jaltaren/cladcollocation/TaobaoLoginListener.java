/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.taobaoMyUrl and the title "淘宝账号登录".
 * The same label is passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class TaobaoLoginListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  TaobaoLoginListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.taobaoMyUrl);
    intent.putExtra("titleContent", "淘宝账号登录");
    f.b(owner, "me", "淘宝账号登录");
    owner.startActivity(intent);
  }
}
