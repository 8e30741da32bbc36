/*
 * Closes the AboutActivity passed to the constructor by calling its finish() whenever the attached
 * view is clicked.
 */
package com.jaltaren.cladcollocation;

import android.view.View;

/**
 * 关于页面的关闭按钮触发事件监听器
 */
class AboutCloseClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
