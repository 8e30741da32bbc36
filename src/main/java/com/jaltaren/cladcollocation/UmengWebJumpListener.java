package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;

class UmengWebJumpListener implements View.OnClickListener {
    final UmengWebActivity activity;

    UmengWebJumpListener(UmengWebActivity paramUmengWebActivity) {
        this.activity = paramUmengWebActivity;
    }


    /**
     * Starts WelcomeActivity and then finishes this one, so this page is not left behind on the
     * back stack.
     */
    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity.getApplicationContext(), WelcomeActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }
}
