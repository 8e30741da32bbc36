/*
 * Opens SetActivity from MeActivity on click, then passes the activity with "me" and "设置" to f.b.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

import com.umeng.a.f;

class SettingsListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  SettingsListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
      Intent intent = new Intent(owner, SetActivity.class);
      owner.startActivity(intent);
      f.b(owner, "me", "设置");
  }
}
