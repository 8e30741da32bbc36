/*
 * Displays a page in a MyWebView under a toolbar of back, refresh, collect, share, forward and
 * back-one buttons, plus a pop layout. onCreate binds the views, reads the launching Intent, loads
 * the page and attaches the listeners; each listener is given this activity. The Intent's int flag
 * chooses how handleIntent sets up the toolbar. Only flag 2001 uses a ProductBean, builds share
 * content for several platforms and consults CacheStore for the collect icon. onResume and onPause
 * report pageName to MobclickAgent.
 */
package com.jaltaren.cladcollocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.database.CacheStore;
import com.jaltaren.cladcollocation.myview.MyWebView;
import com.umeng.a.f;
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

public class WebActivity extends Activity {
	private ImageView backButton = null;
	private ImageView refreshButton = null;
	private ImageView shareButton = null;
	ImageView collectButton = null;
	private ImageView goOneButton = null;
	private ImageView backOneButton = null;
	private TextView titleView = null;
	MyWebView webView = null;
	String titleContent = null; // 传递过来的title内容
	private String url = null;
	private int flag = 0;

	// 添加分享功能时用到的2个变量
	UMSocialService shareController = null;
	private String shareText = null;
	ProgressBar progressBar = null;
	ProductBean goodsBean = null;
	/**
	 * Starts as true and is recomputed only in the 2001 branch, from favoriteStore. For other
	 * flags it stays true while the collect button is hidden.
	 */
	Boolean collected = true; // 是否收藏
	private TelephonyManager telephonyManager;
	private String deviceId;
	String jsScript = null;

	LinearLayout popLayout = null;
	TextView popTextView = null;
	private ImageView popImageView = null;

	// 友盟相关
	String pageTitle = null;
	/**
	 * Reported to MobclickAgent. handleIntent replaces it for flags 2002, 2003 and 2004, all
	 * before the first onResume.
	 */
	private String pageName = "商品详情页";

	// 收藏
	CacheStore favoriteStore;

	Handler handler = new WebActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView adds content, or Android rejects the
		// call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		bindViews();
		// handleIntent writes to titleView, collectButton and shareButton and reads deviceId, all
		// of which bindViews sets, so it must come after bindViews.
		handleIntent();
		// initWebView loads url, which the 2001 branch of handleIntent has just rewritten.
		// Swapping these two calls would load the url without app_oid.
		initWebView();
		setListeners();
	}

	private void initWebView() {
		f.d(this);
		// Uses the value f.e returns for js_value when it is neither null nor empty. Otherwise it
		// falls back to the inline script, which removes or hides some page elements, strips fixed
		// words from the title and the .d-info block, and rewrites the J_NoArea text.
		jsScript = f.e(this, "js_value");
		if (jsScript == null || "".equals(jsScript)) {
			jsScript = "var removead=document.getElementById('J_smartFrame');"
					+ "removead.parentNode.removeChild(removead);"
					+ "document.getElementById(\"smartAd\").style.visibility=\"hidden\";"
					+ "document.title=document.title.replace(/折800|【天天特价】|一家网/g,'');"
					+ "var tb_title1=document.querySelector(\".d-info\").innerHTML;"
					+ "document.querySelector(\".d-info\").innerHTML=tb_title1.replace(/折800|【天天特价】|一家网/g,'');"
					+ "document.getElementById('J_NoArea').innerHTML='<span>宝贝已抢光</span>';"
					+ "var removetm=document.getElementById('-banner');"
					+ "removetm.parentNode.removeChild(removetm);";
		}

		webView.getSettings().setJavaScriptEnabled(true);// 可用JS
		webView.setDrawingCacheEnabled(true);
		webView.canGoBackOrForward(10);
		webView.loadUrl(url);
		webView.clearHistory(); // 清除历史记录
	}

	/**
	 * Reads flag, titleContent and url from the Intent. A missing flag is 0, which hits default
	 * and leaves the toolbar as laid out. The toast appears for every flag except 1302.
	 */
	private void handleIntent() {
		Intent intent = this.getIntent();
		this.flag = intent.getIntExtra("flag", 0);
		this.titleContent = intent.getStringExtra("titleContent");
		this.url = intent.getStringExtra("url");
		if (flag != 1302) {
			Toast.makeText(this, "您已进入淘宝网，请放心购物！", Toast.LENGTH_SHORT).show();
		}
		switch (this.flag) {
		case 2001: {
			// For 2001 the bean extra is required, because its price, image url and item id are
			// all read below.
			this.goodsBean = (ProductBean) intent.getSerializableExtra("bean");
			new Thread(new WebLoadRunnable(this)).start();
			// app_oid is joined with &, so the Intent's url must already hold a query string. For
			// example, ?id=5 becomes ?id=5&app_oid= followed by deviceId, and a null deviceId is
			// appended as the text null.
			url = intent.getStringExtra("url") + "&app_oid=" + deviceId;
			titleView.setText("淘宝网" + " " + titleContent);
			// Replaces the default set in bindViews. With a price of 39 it reads
			// 刚刚在《app_name》看到了很漂亮的宝贝，只要39元哦！分享给大家!, followed by titleContent and the rewritten
			// url.
			shareText = "刚刚在" + "《" + getResources().getString(R.string.app_name)
					+ "》看到了很漂亮的宝贝，只要" + goodsBean.getPrice()
					+ "元哦！分享给大家!" + titleContent + url;
			// One shareController gathers a content object per platform. The WeiXin, circle, QQ
			// and QZone objects each receive shareText, the fixed headline, url and a UMImage of
			// the bean's image before going to shareController.a.
			shareController = UMServiceFactory.getUMSocialService("com.umeng.share", null);
			new com.umeng.socialize.weixin.a.a_2(WebActivity.this, "YOUR_WEIXIN_APP_ID",
					"YOUR_WEIXIN_APP_SECRET").i();
			// 添加微信平台分享内容
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.d(shareText);
			weixinContent.a("亲，优惠来了！");
			weixinContent.b(url);
			weixinContent.a(new UMImage(WebActivity.this, this.goodsBean.getImageUrl()));
			shareController.a(weixinContent);
			// 添加微信朋友圈
			/******** 微信朋友圈 **********/
			com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(
					WebActivity.this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
			wxCircleHandler.d(true);
			wxCircleHandler.i();
			// 设置微信朋友圈分享内容
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.d(shareText);
			circleMedia.a("亲，优惠来了！");
			circleMedia.a(new UMImage(WebActivity.this, this.goodsBean.getImageUrl()));
			circleMedia.b(url);
			shareController.a(circleMedia);

			new com.umeng.socialize.sso.n().i();

			new com.umeng.socialize.sso.s(WebActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
					.i();
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.d(shareText);
			qqShareContent.a("亲，优惠来了！");
			qqShareContent.a(new UMImage(WebActivity.this, this.goodsBean.getImageUrl()));
			qqShareContent.b(url);
			shareController.a(qqShareContent);

			new e(WebActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").i();
			// 设置QQ空间分享内容
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.d(shareText);
			qzone.b(url);
			qzone.a("亲，优惠来了！");
			qzone.a(new UMImage(WebActivity.this, this.goodsBean.getImageUrl()));
			shareController.a(qzone);

			shareController
					.c()
					.a(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
							SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
							SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN,
							SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);

			// shareText and one more UMImage also go to shareController directly; the cast selects
			// the a overload that takes a UMediaObject.
			shareController.a(shareText);
			UMImage imgae = new UMImage(WebActivity.this, this.goodsBean.getImageUrl());
			shareController.a((UMediaObject) imgae);

			// 初始化收藏
			favoriteStore = new CacheStore(this);

			// favoriteStore exists only after this branch runs. A non-null findProduct result for
			// the bean's item id picks the web_collect_s icon and sets collected to true;
			// otherwise it picks web_collect and sets collected to false.
			if (favoriteStore.findProduct(this.goodsBean.getItemId()) != null) {
				collectButton.setImageResource(R.drawable.web_collect_s);
				collected = true;
			} else {
				collectButton.setImageResource(R.drawable.web_collect);
				collected = false;
			}

		}
			break;

		// The remaining cases only set the title and hide collect and share. 2002 and 2003/2004
		// also rename pageName, while 2005 and 1302 keep 商品详情页.
		case 2002: {
			titleView.setText(titleContent);
			pageName = "搜索页面";
			collectButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
		}
			break;

		case 2003:
		case 2004: {
			titleView.setText(titleContent);
			pageName = "轮播图页面";
			collectButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
		}
			break;
		case 2005: {
			titleView.setText(titleContent);
			collectButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
		}
		break;

		case 1302:
		{
			titleView.setText(titleContent);
			collectButton.setVisibility(View.INVISIBLE);
			shareButton.setVisibility(View.INVISIBLE);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Besides looking up each view by id, sets the default shareText from the app name. It also
	 * caches the device id that the 2001 branch later appends to url.
	 */
	private void bindViews() {
		this.backButton = (ImageView) this.findViewById(R.id.back);
		this.refreshButton = (ImageView) this.findViewById(R.id.refresh);
		this.collectButton = (ImageView) this.findViewById(R.id.collect);
		this.shareButton = (ImageView) this.findViewById(R.id.share);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.webView = (MyWebView) this.findViewById(R.id.webView);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		this.goOneButton = (ImageView) this.findViewById(R.id.goOne);
		this.backOneButton = (ImageView) this.findViewById(R.id.backOne);
		this.popLayout = (LinearLayout) this.findViewById(R.id.web_pop);
		this.popTextView = (TextView) findViewById(R.id.web_pop_tv);
		this.popImageView = (ImageView) findViewById(R.id.web_pop_iv);

		shareText = "《" + getResources().getString(R.string.app_name) + "》";

        this.telephonyManager = (TelephonyManager) this
                .getSystemService(Context.TELEPHONY_SERVICE);
        this.deviceId = telephonyManager.getDeviceId();

		f.b(this, "productclick");
	}

	private void setListeners() {
		webView.setWebViewClient(new WebActivityWebClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
		backButton.setOnClickListener(new WebCloseListener(this));
		refreshButton.setOnClickListener(new WebReloadListener(this));
		collectButton.setOnClickListener(new WebCollectListener(this));
		shareButton.setOnClickListener(new WebShareListener(this));
		goOneButton.setOnClickListener(new WebForwardListener(this));
		backOneButton.setOnClickListener(new WebBackListener(this));
		this.popLayout.setOnClickListener(new WebSearchListener(this));
		this.popImageView.setOnClickListener(new WebHideTipListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
	}
}
