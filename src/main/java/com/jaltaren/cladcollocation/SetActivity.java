/*
 * Builds the settings screen: it stretches three rows to fixed fractions of the screen width,
 * prepares one share service with the same text, title, link and icon for each social platform,
 * and attaches listener objects to the back, about, share and clear-cache views. onCreate binds
 * the views first because bindListeners attaches handlers to them. configureShare runs inside
 * onCreate, so shareService is ready before any row can be tapped. Page analytics open in onResume
 * and close in onPause under the same page name.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.cladcollocation.common.ScreenUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.e;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 设置页面
 */
public class SetActivity extends Activity {
    //分享
    UMSocialService shareService = null;
    //分享内容
    private String shareText = null;
    //分享链接
    private String shareUrl = null;

    private ImageView backView;
    private TextView aboutView, shareView, clearCacheView, numberView;
    private LinearLayout firstLayout, secondLayout, thirdLayout;
    private LinearLayout.LayoutParams firstLayoutParams, secondLayoutParams, thirdLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
		 // Runs on every creation of this screen, before any of the view or share setup.
		 PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		 mPushAgent.onAppStart();
        
        //绑定布局元素
        bindViews();

        //配置分享
        configureShare();

        //绑定监听器
        bindListeners();
    }

    /**
     * 配置分享
     */
    private void configureShare() {

        //分享到应用商店的地址
        shareUrl = "http://app.mi.com/detail/71988";

        // One sentence is built from the app_name resource and reused for every platform's content
        // and for the service-wide text, so a change of wording here reaches them all.
        shareText = "我在用《" + getResources().getString(R.string.app_name) + "》软件，感言：每天特价，优惠超值购，活动奖品天天有,分享给身边的你!";
        // Every content object built below is passed to this single service instance, and the
        // platform list and service-wide text are set on it as well.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share", null);

        String appID = "YOUR_WEIXIN_APP_ID"; // 填写微信AppId

        String appSecret = "YOUR_WEIXIN_APP_SECRET"; // 填写微信AppSecret

        com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(this, appID, appSecret);
        wxHandler.i();

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.d(shareText);
        // The title wraps the app name in book-title marks; the same title string is built again
        // for the moments, QQ and QZone content.
        weixinContent.a("《" + getResources().getString(R.string.app_name) + "》");

        weixinContent.b(shareUrl);
        weixinContent.a(new UMImage(SetActivity.this,
                R.drawable.icon_114));
        // Each platform block follows the same steps: fill a content object with text, title, link
        // and icon, then hand it to shareService. A new platform needs its own block in this
        // shape.
        shareService.a(weixinContent);

        // 微信 设置朋友圈分享内容
        // 添加微信朋友圈
        com.umeng.socialize.weixin.a.a_2 circleHandler = new com.umeng.socialize.weixin.a.a_2(this, appID, appSecret);
        circleHandler.d(true);
        circleHandler.i();

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.d(shareText);
        circleMedia.a("《" + getResources().getString(R.string.app_name) + "》");
        circleMedia.a(new UMImage(SetActivity.this, R.drawable.icon_114));
        circleMedia.b(shareUrl);
        // The moments content gets its own object even though its fields match the WeChat content,
        // because each content class is passed separately to the service.
        shareService.a(circleMedia);
        new com.umeng.socialize.sso.n().i();
        //参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        com.umeng.socialize.sso.s qqSsoHandler = new com.umeng.socialize.sso.s(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.i();

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.d(shareText);
        qqShareContent.a("《" + getResources().getString(R.string.app_name) + "》");
        qqShareContent.a(new UMImage(SetActivity.this, R.drawable.icon_114));
        qqShareContent.b(shareUrl);
        // QQ content mirrors the WeChat content, with the same four fields and the same icon
        // resource.
        shareService.a(qqShareContent);
        //参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        e qZoneSsoHandler = new e(SetActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.i();

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.d(shareText);
        qzone.b(shareUrl);
        qzone.a("《" + getResources().getString(R.string.app_name) + "》");
        qzone.a(new UMImage(SetActivity.this,
                R.drawable.icon_114));
        // QZone sets the link before the title; the order differs from the other blocks but each
        // field is set once.
        shareService.a(qzone);

        com.umeng.socialize.sso.q smsHandler = new com.umeng.socialize.sso.q();
        smsHandler.i();

        shareService.c().a(new com.umeng.socialize.sso.q());
        //分享平台
        shareService.c().a(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);

        shareService.a(shareText);
        // The cast chooses the overload of a(...) that takes a media object at compile time,
        // instead of another overload that also accepts a UMImage.
        shareService.a((UMediaObject) new UMImage(SetActivity.this, R.drawable.icon_114));

    }

    /**
     * 绑定布局元素
     */
    private void bindViews() {
        backView = (ImageView) findViewById(R.id.back);
        numberView = (TextView) findViewById(R.id.tv_number);
        aboutView = (TextView) findViewById(R.id.tv_2);
        shareView = (TextView) findViewById(R.id.tv_3);
        clearCacheView = (TextView) findViewById(R.id.tv_4);

        firstLayout = (LinearLayout) findViewById(R.id.rl1);
        secondLayout = (LinearLayout) findViewById(R.id.ll2);
        thirdLayout = (LinearLayout) findViewById(R.id.ll3);

        //动态设置布局属性
        firstLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), (ScreenUtil.getScreenWidth() * 10 / 72));
        secondLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 20 / 72);
        thirdLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth() * 10 / 72);

        // The parameters are only applied after all three are computed; each row keeps the full
        // screen width.
        firstLayout.setLayoutParams(firstLayoutParams);
        secondLayout.setLayoutParams(secondLayoutParams);
        thirdLayout.setLayoutParams(thirdLayoutParams);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        //返回按钮响应
        backView.setOnClickListener(new SetBackListener(this));
        //关于按钮响应
        aboutView.setOnClickListener(new SetAboutListener(this));
        //分享按钮响应
        shareView.setOnClickListener(new SetShareListener(this));
        //清除缓存响应
        clearCacheView.setOnClickListener(new SetClearCacheListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and page-start calls pair with the pause and page-end calls in
        // onPause, and the page name strings must match for the visit to be counted.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("设置页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("设置页面");
    }
}
