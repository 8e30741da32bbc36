/*
 * Receives the results that MeLoadRunnable posts to MeActivity's handler. Message 1002 marks the
 * status check as done, and message 1001 shows a long toast about an unstable network.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MeHandler extends Handler {
  
  final MeActivity owner;
  
  MeHandler(MeActivity activity) {
    owner = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    // status loaded
    case 1002: {
      // MerchantSignupListener reads this flag, and until it is set a click only shows a loading
      // toast.
      owner.hasChecked = true;
      break;
    }
    // loading failed
    case 1001: {
      if (owner != null) {
        Toast.makeText(owner.getApplicationContext(), "当前网络不稳定...",
            Toast.LENGTH_LONG).show();
      }
      break;
    }
    default:
      break;
    }
  }
}
