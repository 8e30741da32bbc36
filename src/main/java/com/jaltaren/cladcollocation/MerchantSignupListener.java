/*
 * Opens the merchant signup page only once MeActivity's state check has finished and found the
 * feature on. Otherwise it shows a toast saying why, and f.b is called on every click before the
 * checks.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.umeng.a.f;

class MerchantSignupListener implements View.OnClickListener {
  
  final MeActivity owner;
  
  MerchantSignupListener(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void onClick(View v) {
    f.b(owner, "me", "商家报名");
      // hasChecked is set by MeHandler on 1002, and hasLoaded holds the isStateOn result, so both
      // must be true to reach WebActivity. This path passes flag 1302 rather than 2005.
      if (owner.hasChecked) {
          if (owner.hasLoaded) {
              Intent intent = new Intent(owner, WebActivity.class);
              intent.putExtra("flag", 1302);
              intent.putExtra("url", AppConfig.promoPageUrl);
              intent.putExtra("titleContent", "商家报名");
              owner.startActivity(intent);
          } else {
              Toast.makeText(owner.getApplicationContext(), "活动尚未开放",
                      Toast.LENGTH_LONG).show();
          }
      } else {
          Toast.makeText(owner.getApplicationContext(), "数据加载中...",
                  Toast.LENGTH_LONG).show();
      }
  }
}
