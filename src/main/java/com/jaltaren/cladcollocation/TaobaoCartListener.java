/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.cartUrl and the title "我的购物车". The
 * same label is passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class TaobaoCartListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  TaobaoCartListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.cartUrl);
    intent.putExtra("titleContent", "我的购物车");
    f.b(owner, "me", "我的购物车");
    owner.startActivity(intent);
  }

}
