/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.chongzhiUrl and the title "Q币充值".
 * The same label is passed to f.b before the activity is started.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class RechargeListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  RechargeListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.chongzhiUrl);
    intent.putExtra("titleContent", "Q币充值");
    f.b(owner, "me", "Q币充值");
    owner.startActivity(intent);
  }
}
