/*
 * Shows the about screen without a title bar, starts push on creation and closes through a
 * listener on the back image. Analytics sessions and the page-view mark start in onResume and end
 * in onPause.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AboutActivity extends Activity {

    private ImageView backButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView; here it also comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // 启动友盟推送
        PushAgent.getInstance(getApplicationContext()).onAppStart();

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new AboutCloseClickListener(this));
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page name has to match the one passed to onPageEnd in onPause so the two calls pair
		// up.
		MobclickAgent.onPageStart("关于我们页面");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("关于我们页面");
	}

}
