/*
 * Holds the app's query values and the base addresses of its remote services as public, mutable
 * static strings that other code reads directly. Static initializers run top to bottom, so
 * commonQuery is built once from scheme, appId and appVersion, and the URLs that concatenate
 * commonQuery or appId are then built from those values. Reassigning appId or appVersion later
 * does not change any string that was already built. Many entries end in "?" or an open parameter
 * such as "id=" or "q=", so the caller appends the value straight onto the string.
 */
package com.jaltaren.cladcollocation.common;

public class AppConfig {

 /**
  * These three must stay above commonQuery and every URL that uses them. Java rejects a
  * simple-name read of a static field in an initializer that comes before its declaration.
  */
 public static String appVersion = "105";
 public static String appId = "YOUR_APP_ID";
 public static String scheme = "jkjby";
 /**
  * Starts with "?", so it can only be appended to an address that has no query yet, as switchUrl
  * and recommendUrl have.
  */
 public static String commonQuery = "?sche=" + scheme + "&app_id=" + appId + "&app_version=" + appVersion;
 /**
  * Concatenated once at class load. A later change to appId or appVersion is not reflected here.
  */
 public static String switchUrl = "http://app.api.appservice.example/sx/dev/h5gai/chouJiangIndex/chouJiangSwitch.php" + commonQuery;
 /**
  * Builds its own query from appId and appVersion instead of using commonQuery, so it carries
  * "from=android" and no sche parameter.
  */
 public static String lotteryDbUrl = "http://app.api.appservice.example/sx/dev/h5gai/chouJiangIndex/chouJiangDB.php?from=android&app_id=" + appId + "&app_version=" + appVersion;
 public static String noActivityUrl = "http://app.api.appservice.example/sx/dev/h5gai/xj_html_huodong/no_huodong.php";
 /**
  * The reffer value is the same address as huodongWebUrl but is written out literally, so changing
  * one field does not change the other.
  */
 public static String loginUrl = "https://m.shopportal.example/user/login/?reffer=http://app.api.appservice.example/sx/dev/h5gai/chouJiangIndex/reTao.php";
 public static String huodongWebUrl = "http://app.api.appservice.example/sx/dev/h5gai/chouJiangIndex/reTao.php";
 public static String weiboUrl = "http://m.weibo.cn/u/1000000000";
 public static String recommendUrl = "http://app.api.appservice.example/sx/dev/jiekou/jifenqiang_switch/jaltarenRecommend.php" + commonQuery;
 public static String promoPageUrl = "http://cloud.appservice.example/yunying/xz.html";
 public static String sptiquJsonUrl = "http://app.api.appservice.example/sx/dev/xjbd/qita/sptiqu/xj_json_gai.php";
 public static String tmallGuojiDataUrl = "http://app.api.appservice.example/sx/dev/jiekou/tmall_guoji/tmall_guoji_shuju.php";
 public static String bannerChangeUrl = "http://app.api.appservice.example/sx/dev/jiekou/new_bannar/yunying_zhuanti_change.php";
 public static String wsqGroupUrl = "http://m.wsq.qq.com/100000000";
 public static String zhekouSpztUrl = "http://zhekou.dealcloud.example/team/view/spzt_json.php";
 /**
  * Uses fixed sche, app_version, app_channel and app_id values instead of the fields above. It
  * ends with an empty "app_oid=" that must be filled by appending.
  */
 public static String zhuantiUrl = "http://cloud.dealcloud.example/yunying/zhuanti.php?sche=jkjby&app_version=3.0.0&app_channel=baidu&app_id=YOUR_PARTNER_APP_ID&app_oid=";
 public static String brandShowUrl = "http://zhekou.dealcloud.example/jkjby/view/brand/api/show.php";
 /**
  * Takes app_id from appId but fixes sche, version and channel. The item id is appended after the
  * trailing "id=".
  */
 public static String itemGotoUrl = "http://cloud.dealcloud.example/goto/item.php?app_id=" + appId + "&sche=ceshi&app_version=Andorid1.0.0&app_channel=baidu&id=";
 public static String searchTaobaoUrl = "http://m.shopportal.example/search/search_taobao/?q=";
 public static String showJsonUrl = "http://app.api.appservice.example/sx/dev/xjbd/showjson.php";
 /**
  * Ends with an open "cid=" parameter, as tmzkUrl below does, so the value is appended directly.
  */
 public static String listApiUrl = "http://jkjby.dealcloud.example/jkjby/view/list_api.php?cid=";
 public static String tmzkUrl = "http://zhekou.dealcloud.example/jkjby/view/tmzk19_9_api.php?cid=";
 public static String zhidemaiUrl = "http://app.api.appservice.example/sx/dev/jiekou/valuebuy/zhidemai_show.php";
 public static String miaoshaApkUrl = "http://valuebuy.example/download/miaosha.apk?v=1";
 public static String calendarApkUrl = "http://calendarapps.example/calendar-wnl_channel_18.apk";
 /**
  * Ends in "?", like zuimeiZongUrl, taonvlangUrl and huodongFlagUrl, so the whole query string is
  * appended after it.
  */
 public static String zuimeiJingxuanUrl = "http://app.api.appservice.example/sx/dev/jiekou/zuimei_jingxuan/zuimei_jingxuan_json.php?";
 public static String zuimeiZongUrl = "http://app.api.appservice.example/sx/dev/jiekou/zuimei_fenlei/zuimeidapei_zong_json.php?";
 public static String zuimeiFenleiUrl = "http://app.api.appservice.example/sx/dev/jiekou/zuimei_fenlei/zuimeidapei_fenlei_json.php";
 public static String taonvlangUrl = "http://app.api.appservice.example/sx/dev/jiekou/taonvlang/taonvlang_json.php?";
 public static String zuimeiRemenUrl = "http://app.api.appservice.example/sx/dev/jiekou/zuimei_remen/zuimeidapei_remen_json.php";
 public static String zuimeiFaxianUrl = "http://app.api.appservice.example/sx/dev/jiekou/zuimei_faxian/zuimeidapei_faxian_json.php";
 public static String huodongFlagUrl = "http://app.api.appservice.example/sx/dev/h5gai/xj_html_huodong/huodong_flag.php?";
 public static String problemUrl = "http://app.api.appservice.example/sx/dev/h5gai/problem/problem.php";
 public static String taobaoChannelUrl = "http://ai.m.taobao.com/channel.html";
 /**
  * Uses appId but a fixed sche; the search text is appended after "q=".
  */
 public static String searchTbUrl = "http://cloud.dealcloud.example/searchtb/search.php?app_id=" + appId + "&sche=jkj&q=";
 public static String searchSuggestUrl = "http://m.shopportal.example/search/search_suggest_api/keyword/";
 public static String phRankingUrl = "http://zhekou.dealcloud.example/jkjby/view/brand/get_data/ph/ph1.php";
 /**
  * Fixes number=2 in the string; only the id after "id=" varies.
  */
 public static String mainkeyUrl = "http://cloud.dealcloud.example/items/mainkey.php?number=2&id=";
 public static String topMenuUrl = "http://jkjby.dealcloud.example/jkjby/view/top_taobao_menu_api.php";
 public static String softSearchUrl = "http://testapp.dealcloud.example/soft/search.php?tab=mall&q=";
 public static String spjsonUrl = "http://app.api.appservice.example/sx/dev/xjbd/qita/sptiqu/xj_spjson.php";
 /**
  * page and limit are fixed inside the string, so asking for another page needs a different
  * string.
  */
 public static String outdataUrl = "http://cloud.dealcloud.example/outdata/data.php?page=1&limit=50";
 public static String tmzkTuijianUrl = "http://zhekou.dealcloud.example/jkjby/view/tmzk_menu_api_tuijian.php";
 public static String smzdmItemsUrl = "http://zhekou.dealcloud.example/smzdm/view/smzdm_items.php?c3_id=";
 public static String ttttjIndexUrl = "http://app.api.appservice.example/sx/dev/tttj/tuijian/tuijian_index.php?";
 public static String tttjMobliIndexUrl = "http://app.api.appservice.example/sx/dev/tttj/tttj_moblie/tttj_index.php?";
 public static String tttjTenUrl = "http://app.api.appservice.example/sx/dev/tttj/tttj_moblie/tttj_ten.php";
 public static String chaonvUrl = "http://app.api.appservice.example/sx/dev/tttj/chaonv/chaonv_index.php?";
 /**
  * Holds the same string as chongzhiParamUrl, just as caipiaoUrl matches caipiaoParamUrl. They are
  * separate fields, so editing one leaves its twin unchanged.
  */
 public static String chongzhiUrl = "http://app.api.appservice.example/sx/dev/tttj/chongzhi/chongzhi.php?";
 public static String caipiaoUrl = "http://app.api.appservice.example/sx/dev/tttj/caipiao/caipiao.php?";
 public static String meizhuangUrl = "http://app.api.appservice.example/sx/dev/tttj/jumeizhuang/meizhuang_index.php?";
 public static String muyinUrl = "http://app.api.appservice.example/sx/dev/tttj/muyin/muyin_index.php?";
 public static String taobaoMyUrl = "http://h5.m.taobao.com/my/index.htm#!myTaobao";
 public static String orderList4Url = "http://h5.m.taobao.com/my/index.htm#!orderList-4/-Z1";
 public static String orderList5Url = "http://h5.m.taobao.com/my/index.htm#!orderList-5/-Z1";
 public static String cartUrl = "http://h5.m.taobao.com/cart/index.htm#cart";//淘宝购物车
 public static String viewItemsUrl = "http://my.m.taobao.com/view_items.htm";
 /**
  * Uses appId but a fixed app_version that does not come from appVersion.
  */
 public static String appListUrl = "http://cloud.dealcloud.example/yunying/applist.php?app_id=" + appId + "&app_version=Android4.0.0&app_channel=baidu";
 public static String shiyongUrl = "http://app.api.appservice.example/sx/dev/h5gai/team_shiyong/shiyong_index.php";
 public static String chongzhiParamUrl = "http://app.api.appservice.example/sx/dev/tttj/chongzhi/chongzhi.php?";
 public static String caipiaoParamUrl = "http://app.api.appservice.example/sx/dev/tttj/caipiao/caipiao.php?";
 public static String gameChongzhiUrl = "http://app.api.appservice.example/sx/dev/h5gai/Game_chongzhi/game_chongzhi.php";
}
