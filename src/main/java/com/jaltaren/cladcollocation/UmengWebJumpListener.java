/*
 * On click, starts WelcomeActivity and then finishes the UmengWebActivity, so pressing back from
 * the welcome screen does not return to this page.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

class UmengWebJumpListener implements View.OnClickListener {
    final UmengWebActivity activity;

    UmengWebJumpListener(UmengWebActivity activity) {
        this.activity = activity;
    }


    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), WelcomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
