/*
 * Opens WebActivity from MeActivity with flag 2005, AppConfig.shiyongUrl and the title "免费试用". The
 * same label goes to f.b before the activity starts.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class FreeTrialListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  FreeTrialListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(owner, WebActivity.class);
    intent.putExtra("flag", 2005);
    intent.putExtra("url", AppConfig.shiyongUrl);
    intent.putExtra("titleContent", "免费试用");
    f.b(owner, "me", "免费试用");
    owner.startActivity(intent);
  }
}
