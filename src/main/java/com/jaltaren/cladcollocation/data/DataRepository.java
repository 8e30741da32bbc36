/*
 * Fetches JSON over Downloader streams and turns it into the app's model objects: product pairs,
 * banners, categories, activity entries, flags and similar. Each fetching method opens one stream,
 * parses it into a JSONObject or JSONArray (mostly with StreamUtils), walks a named array and
 * builds one model per element. The list methods return null both when no stream comes back and
 * when the parsed array is empty, so callers must test for null rather than for an empty list.
 * Several product readers fold consecutive elements into two-slot beans, one bean per pair, while
 * the flag readers fall back to false.
 */
package com.jaltaren.cladcollocation.data;

import android.content.Context;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.AppUtil;
import com.jaltaren.cladcollocation.common.StreamUtils;
import com.jaltaren.cladcollocation.find.ActivityEntry;
import com.jaltaren.cladcollocation.find.Advertisement;
import com.jaltaren.cladcollocation.find.Album;
import com.jaltaren.cladcollocation.find.Category;
import com.jaltaren.cladcollocation.find.CollocationItem;
import com.jaltaren.cladcollocation.find.ColumnInfo;
import com.jaltaren.cladcollocation.find.CountryItem;
import com.jaltaren.cladcollocation.find.DarenItem;
import com.jaltaren.cladcollocation.find.FindItem;
import com.jaltaren.cladcollocation.find.Headline;
import com.jaltaren.cladcollocation.find.HuodongItem;
import com.jaltaren.cladcollocation.find.MatchItem;
import com.jaltaren.cladcollocation.find.PagedResult;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.find.ProductItem;
import com.jaltaren.cladcollocation.find.RecommendItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every call builds its own Downloader from the Context it is given, so the
 * methods can be called in any order and on separate instances.
 */
public class DataRepository {

	/**
	 * Reads the whole stream and parses it as one JSON object; new String(byte[]) decodes with the
	 * platform default charset, so the body's encoding must match it. getClassList calls this
	 * method, while the other fetchers use StreamUtils.readJsonObject.
	 */
	public JSONObject readJsonObject(InputStream input)
			throws Exception {
		byte[] data = StreamUtils.readBytes(input);
		String str = new String(data);
		return new JSONObject(str);
	}

	/**
	 * Same as readJsonObject but expects a top-level JSON array; a body that starts with an object
	 * makes the JSONArray constructor throw JSONException.
	 */
	public JSONArray readJsonArray(InputStream input)
			throws Exception {
		byte[] data = StreamUtils.readBytes(input);
		String str = new String(data);
		return new JSONArray(str);
	}

	/**
	 * Returns the raw body as default-charset text, with no JSON parsing.
	 */
	public String readText(InputStream input)
			throws Exception {
		byte[] data = StreamUtils.readBytes(input);
		return new String(data);
	}

	/**
	 * Reads through openNetworkStream instead of openStream. The three fields use optString, so a
	 * missing key becomes an empty string rather than an exception; only a null stream gives a
	 * null result.
	 */
	public ColumnInfo getOpenSwitch(Context context, String url)
			throws Exception {
		ColumnInfo column = null;
		InputStream input = new Downloader(context).openNetworkStream(url);// 请求json
		if (input == null) {
			return column;
		}
		JSONObject object = StreamUtils.readJsonObject(input);

		column = new ColumnInfo(object.optString("Switch"),
				object.optString("continue"), object.optString("openTime"));

		return column;

	}

	/**
	 * Folds the "data" array into ProductBeans two elements at a time: one element creates a bean,
	 * and the next fills its second-slot fields. Five elements give three beans: (0,1), (2,3) and
	 * element 4 alone with paired set to false. The constructor's last three arguments are null
	 * because this feed carries no start discount, sale flag or love count. An empty array leaves
	 * bean null, so the method returns null before "info" is read; otherwise page and total_page
	 * come from "info".
	 */
	public PagedResult getPagedItems(String url, Context context)
			throws Exception {
		List<ProductBean> beans = new ArrayList<ProductBean>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONObject root = StreamUtils.readJsonObject(input);
			JSONArray array = root.getJSONArray("data");
			ProductBean bean = null;
			// True while a bean holds its first item and is waiting for a second one.
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (!start_state) {
					bean = new ProductBean(obj.getString("id"),
							obj.getString("title"), obj.getString("img"),
							obj.getString("new_price"),
							obj.getString("price"), obj.getString("discount"),
							null, null, null);
					start_state = true;
					// The last element without a partner must be added here, because no later
					// iteration would add it.
					if (i + 1 == array.length()) {
						beans.add(bean);
						bean.setPaired(false);
						start_state = false;
					}
				} else {
					bean.setSecondId(obj.getString("id"));
					bean.setSecondTitle(obj.getString("title"));
					bean.setSecondPicUrl(obj.getString("img"));
					bean.setSecondNowPrice(obj.getString("new_price"));
					bean.setSecondOriginPrice(obj.getString("price"));
					bean.setSecondDiscount(obj.getString("discount"));
					bean.setPaired(true);
					beans.add(bean);
					start_state = false;
				}
			}
			if (bean == null)
				return null;
			JSONObject page = root.getJSONObject("info");
			return new PagedResult(page.getString("page"),
					page.getString("total_page"), beans);
		} else {
			return null;
		}

	}

	/**
	 * A null or empty id returns null without any request; otherwise the id is appended directly
	 * to AppConfig.mainkeyUrl and the body is returned as text, or null when no stream comes back.
	 */
	public String getItemKeywords(Context context, String itemId)
			throws Exception {
		String value = null;
		if (itemId == null || "".equals(itemId))
			return value;
		InputStream input = new Downloader(context).openStream(AppConfig.mainkeyUrl + itemId);
		if (input != null) {
			value = StreamUtils.readText(input);
			// openStream has already written a successful download to the file cache, so a failed
			// request leaves the earlier cached value untouched.
		}
		return value;
	}

	/**
	 * Scans the "list" array in two passes. The first looks for an entry whose app_id equals the
	 * given id and whose brand is "2"; if none matches, the second looks for the fixed app_id
	 * "10086" with brand "2". An entry with the right app_id but another brand is skipped. The
	 * result is null for an empty id, for no stream, or when neither pass matches.
	 */
	public Advertisement getAdvertisement(Context context, String app_id)
			throws Exception {
		Advertisement ad = null;
		if (app_id == null || "".equals(app_id)) {
			return ad;
		}
		InputStream is = new Downloader(context).openStream(AppConfig.appListUrl);
		if (is == null) {
			return ad;
		}
		// getJSONArray throws JSONException when "list" is absent, so a body without it fails the
		// call instead of returning null.
		JSONArray list = StreamUtils.readJsonObject(is).getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			JSONObject object = list.getJSONObject(i);
			if (!app_id.equals(object.getString("app_id"))) {
				continue;
			}
			if ("2".equals(object.getString("brand"))) {
				ad = new Advertisement(object.getString("img"), object
						.getString("url"), object.getString("advertisement"),
						object.getString("packagename"));
				return ad;
			}
		}

		if (ad == null) {
			for (int j = 0; j < list.length(); j++) {
				JSONObject object = list.getJSONObject(j);
				if ("10086".equals(object.getString("app_id"))) {
					if ("2".equals(object.getString("brand"))) {
						ad = new Advertisement(object.getString("img"), object
								.getString("url"), object
								.getString("advertisement"), object
								.getString("packagename"));
						return ad;
					}
				}
			}
		}

		return ad;
	}

	/**
	 * Builds one Advertisement per "data" element from iphoneimg, link and title, using the
	 * three-argument constructor. banner stays null when the array is empty, so an empty feed
	 * returns null, just like a failed download.
	 */
	public List<Advertisement> getBannerList(Context context, String url)
			throws Exception {
		List<Advertisement> data = null;
		InputStream input = new Downloader(context).openStream(url);// 请求json
		if (input == null) {
			return data;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		Advertisement banner = null;
		data = new ArrayList<Advertisement>();
		JSONArray array = object.getJSONArray("data");
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			banner = new Advertisement(object.getString("iphoneimg"),
					object.getString("link"), object.getString("title"));
			data.add(banner);
		}
		return banner == null ? null : data;

	}

	/**
	 * Reads icon, title, subtitle and link from each "list" element; getString throws
	 * JSONException for any missing key, so one incomplete element fails the whole call.
	 */
	public List<RecommendItem> getRecommendList(Context context, String url)
			throws Exception {
		List<RecommendItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("list");
		RecommendItem item = null;
		items = new ArrayList<RecommendItem>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			item = new RecommendItem(object.getString("icon"),
					object.getString("title"), object.getString("subtitle"),
					object.getString("link"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * The body is a bare JSON array here, unlike getItemListFromData, which reads the same four
	 * fields from the "data" array of an object.
	 */
	public List<MatchItem> getItemList(Context context, String url)
			throws Exception {
		List<MatchItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONArray array = StreamUtils.readJsonArray(input);
		JSONObject object = null;
		MatchItem item = null;
		items = new ArrayList<MatchItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new MatchItem(object.getString("item_pic"),
					object.getString("love"), object.getString("content_id"),
					object.getString("count_num"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Same per-element mapping as getItemList, with the array taken from the root object's "data"
	 * key.
	 */
	public List<MatchItem> getItemListFromData(Context context, String url)
			throws Exception {
		List<MatchItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		MatchItem item = null;
		items = new ArrayList<MatchItem>();
		JSONArray array = object.getJSONArray("data");
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new MatchItem(object.getString("item_pic"),
					object.getString("love"), object.getString("content_id"),
					object.getString("count_num"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Maps num_iid, title, pic_url and price of each "data" element to a CollocationItem; an empty
	 * array returns null.
	 */
	public List<CollocationItem> getNumItemList(Context context, String url)
			throws Exception {
		List<CollocationItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		JSONArray array = object.getJSONArray("data");
		CollocationItem item = null;
		items = new ArrayList<CollocationItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new CollocationItem(object.getString("num_iid"),
					object.getString("title"), object.getString("pic_url"),
					object.getString("price"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Appends the "Style" entries and then the "Body" entries to one list, in that order. Both
	 * keys must exist or getJSONArray throws. Because item keeps the last entry built by either
	 * loop, the result is null only when both arrays are empty.
	 */
	public List<FindItem> getStyleList(Context context, String url)
			throws Exception {
		List<FindItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONObject root = StreamUtils.readJsonObject(input);
		JSONObject object = null;
		JSONArray array = root.getJSONArray("Style");
		FindItem item = null;
		items = new ArrayList<FindItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}
		array = root.getJSONArray("Body");
		size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Each ActivityEntry takes nine string fields, and all are required through getString.
	 */
	public List<ActivityEntry> getActivityList(Context context, String url)
			throws Exception {
		List<ActivityEntry> activities = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return activities;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		JSONArray array = object.getJSONArray("data");
		ActivityEntry activity = null;
		activities = new ArrayList<ActivityEntry>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			activity = new ActivityEntry(object.getString("flag"),
					object.getString("img"), object.getString("title"),
					object.getString("huodong_id"), object.getString("time"),
					object.getString("timeout"), object.getString("dayout"),
					object.getString("click"), object.getString("link"));
			activities.add(activity);
		}
		return activity == null ? null : activities;
	}

	/**
	 * Same FindItem mapping as getStyleList, but from a top-level array instead of named sections.
	 */
	public List<FindItem> getCunList(Context context, String url)
			throws Exception {
		List<FindItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONArray array = StreamUtils.readJsonArray(input);
		JSONObject object = null;
		FindItem item = null;
		items = new ArrayList<FindItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Concatenates three sections in order: "Ladies_coat", "Under_ms", then "Color". Two entries
	 * in the first section, none in the second and one in the third give a three-item list. Null
	 * comes back only when all three sections are empty.
	 */
	public List<FindItem> getLadiesCoatList(Context context, String url)
			throws Exception {
		List<FindItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONObject root = StreamUtils.readJsonObject(input);
		JSONObject object = null;
		JSONArray array = root.getJSONArray("Ladies_coat");
		FindItem item = null;
		items = new ArrayList<FindItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}
		array = root.getJSONArray("Under_ms");
		size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}
		array = root.getJSONArray("Color");
		size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new FindItem(object.getString("name"),
					object.getString("pidvid"), object.getString("cun"));
			items.add(item);
		}

		return item == null ? null : items;
	}

	/**
	 * picWidth and picHeight are kept as strings, exactly as the feed gives them.
	 */
	public List<Album> getAlbumList(Context context, String url)
			throws Exception {
		List<Album> albums = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return albums;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		JSONArray array = object.getJSONArray("data");
		Album album = null;
		albums = new ArrayList<Album>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			album = new Album(object.getString("picUrl"),
					object.getString("picWidth"), object.getString("picHeight"),
					object.getString("albumName"),
					object.getString("praiseCount"),
					object.getString("badCount"), object.getString("num_iid"),
					object.getString("item_title"),
					object.getString("item_price"));
			albums.add(album);
		}
		return album == null ? null : albums;
	}

	/**
	 * Reads a top-level array. Each DarenItem also receives the element's own "data" string list
	 * through parseStringList, and that list may be null.
	 */
	public List<DarenItem> getPicList(Context context, String url)
			throws Exception {
		List<DarenItem> items = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONArray array = StreamUtils.readJsonArray(input);
		DarenItem item = null;
		JSONObject object = null;
		items = new ArrayList<DarenItem>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			item = new DarenItem(object.getString("title"),
					object.getString("pic_index"),
					object.getString("col_album_id"), parseStringList(object));
			items.add(item);
		}
		return item == null ? null : items;
	}

	/**
	 * Collects the strings of the element's "data" array. A missing or non-array "data" is caught
	 * and printed, and an empty array leaves value null, so both cases return null rather than an
	 * empty list. If a JSONException occurs partway through, the strings read before it are still
	 * returned.
	 */
	private List<String> parseStringList(JSONObject object) {
		List<String> data = null;
		String value = null;
		JSONArray array = null;
		data = new ArrayList<String>();
		try {
			array = object.getJSONArray("data");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				value = array.getString(i);
				data.add(value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return value == null ? null : data;
	}

	/**
	 * Pairs "list" elements into ProductBeans like getPagedItems, but with the nine-field
	 * constructor, which also carries start_discount, is_onsale and total_love_number for both
	 * slots. Four elements give two paired beans; three give one paired bean plus one with paired
	 * false. No paging info is read, and an empty list returns null.
	 */
	public List<ProductBean> getListItems(String url, Context context)
			throws Exception {
		List<ProductBean> beans = new ArrayList<ProductBean>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("list");
			ProductBean bean = null;
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (!start_state) {
					bean = new ProductBean(obj.getString("num_iid"),
							obj.getString("title"), obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"),
							obj.getString("total_love_number"));
					start_state = true;
					if (i + 1 == array.length()) {
						beans.add(bean);
						bean.setPaired(false);
						start_state = false;
					}
				} else {
					bean.setSecondId(obj.getString("num_iid"));
					bean.setSecondTitle(obj.getString("title"));
					bean.setSecondPicUrl(obj.getString("pic_url"));
					bean.setSecondNowPrice(obj.getString("now_price"));
					bean.setSecondOriginPrice(obj.getString("origin_price"));
					bean.setSecondDiscount(obj.getString("discount"));
					bean.setSecondStartDiscount(obj.getString("start_discount"));
					bean.setSecondOnSale(obj.getString("is_onsale"));
					bean.setSecondLoveNumber(obj.getString("total_love_number"));
					bean.setPaired(true);
					beans.add(bean);
					start_state = false;
				}
			}
			return bean == null ? null : beans;
		} else {
			return null;
		}

	}

	/**
	 * Uses the same pairing scheme with CountryItem, reading old_price, Country, describe and
	 * endTime instead of the discount fields, and filling the second slot through setSecondNumIid
	 * and the other setSecond setters.
	 */
	public List<CountryItem> getCountryItems(String url, Context context)
			throws Exception {
		List<CountryItem> beans = new ArrayList<CountryItem>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("data");
			CountryItem bean = null;
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (!start_state) {
					bean = new CountryItem(obj.getString("num_iid"),
							obj.getString("title"), obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("old_price"),
							obj.getString("Country"),
							obj.getString("describe"),
							obj.getString("endTime"));
					start_state = true;
					if (i + 1 == array.length()) {
						beans.add(bean);
						bean.setPaired(false);
						start_state = false;
					}
				} else {
					bean.setSecondNumIid(obj.getString("num_iid"));
					bean.setSecondTitle(obj.getString("title"));
					bean.setSecondPicUrl(obj.getString("pic_url"));
					bean.setSecondNowPrice(obj.getString("now_price"));
					bean.setSecondOldPrice(obj.getString("old_price"));
					bean.setSecondCountry(obj.getString("Country"));
					bean.setSecondDescribe(obj.getString("describe"));
					bean.setSecondEndTime(obj.getString("endTime"));
					bean.setPaired(true);
					beans.add(bean);
					start_state = false;
				}
			}
			return bean == null ? null : beans;
		} else {
			return null;
		}

	}

	/**
	 * Parses exactly as getListItems does, with the same keys, the same pairing and the same null
	 * on an empty list.
	 */
	public List<ProductBean> getDealItems(String url, Context context)
			throws Exception {
		List<ProductBean> beans = new ArrayList<ProductBean>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("list");
			ProductBean bean = null;
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (!start_state) {
					bean = new ProductBean(obj.getString("num_iid"),
							obj.getString("title"), obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"),
							obj.getString("total_love_number"));
					start_state = true;
					if (i + 1 == array.length()) {
						beans.add(bean);
						bean.setPaired(false);
						start_state = false;
					}
				} else {
					bean.setSecondId(obj.getString("num_iid"));
					bean.setSecondTitle(obj.getString("title"));
					bean.setSecondPicUrl(obj.getString("pic_url"));
					bean.setSecondNowPrice(obj.getString("now_price"));
					bean.setSecondOriginPrice(obj.getString("origin_price"));
					bean.setSecondDiscount(obj.getString("discount"));
					bean.setSecondStartDiscount(obj.getString("start_discount"));
					bean.setSecondOnSale(obj.getString("is_onsale"));
					bean.setSecondLoveNumber(obj.getString("total_love_number"));
					bean.setPaired(true);
					beans.add(bean);
					start_state = false;
				}
			}
			return bean == null ? null : beans;
		} else {
			return null;
		}

	}

	/**
	 * Parses with this class's own readJsonObject, so the body is decoded with the default
	 * charset. Each "class" element becomes a Category built from its class name and cla_num.
	 */
	public List<Category> getClassList(String url, Context context)
			throws Exception {
		List<Category> data = null;
		InputStream input = new Downloader(context).openStream(url);// 请求json
		if (input == null) {
			return data;
		}
		JSONObject object = readJsonObject(input);
		JSONArray array = object.getJSONArray("class");
		Category cate = null;
		data = new ArrayList<Category>();
		for (int i = 0; i < array.length(); i++) {
			object = array.getJSONObject(i);
			cate = new Category(object.getString("class"),
					object.getString("cla_num"));
			data.add(cate);
		}
		return cate == null ? null : data;
	}

	/**
	 * Unlike the pairing readers, each element becomes its own ProductBean through the
	 * eleven-argument constructor. Every field uses optString, so a missing key becomes an empty
	 * string. title_B and discribe are joined into one argument: "A" and a missing discribe give
	 * "A". Only a missing "data" array throws.
	 */
	public List<ProductBean> getSoldItems(Context context, String url)
			throws Exception {
		List<ProductBean> items = null;
		JSONArray array = null;
		InputStream input = new Downloader(context).openStream(url);
		if (input == null) {
			return items;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		array = object.getJSONArray("data");
		JSONObject obj = null;
		items = new ArrayList<ProductBean>();
		int size = array.length();
		ProductBean item = null;
		for (int i = 0; i < size; i++) {
			obj = array.getJSONObject(i);
			item = new ProductBean(obj.optString("num_iid"),
					obj.optString("title"), obj.optString("pic_url"),
					obj.optString("now_price"), obj.optString("old_price"),
					obj.optString("sold"), obj.optString("time"),
					obj.optString("type"), obj.optString("title_B")
							+ obj.optString("discribe"), obj.optString("more"),
					obj.optString("source"));
			items.add(item);

		}
		return item == null ? null : items;
	}

	/**
	 * Fetches AppConfig.showJsonUrl through openNetworkStream and reads "state". No stream, a
	 * missing key, or a value that cannot be read as a boolean all give false.
	 */
	public Boolean getState(Context context) throws Exception {
		InputStream input = new Downloader(context).openNetworkStream(AppConfig.showJsonUrl);
		if (input == null) {
			return false;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		return object.optBoolean("state", false);

	}

	/**
	 * Pairs only the elements whose deal_num, parsed as a double, is above 150; other elements are
	 * skipped without breaking a pending pair. deal_num goes into the love-number slot of each
	 * side. A non-numeric deal_num throws NumberFormatException.
	 */
	public List<ProductBean> getHighDealItems(String url, Context context)
			throws Exception {
		List<ProductBean> beans = new ArrayList<ProductBean>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("list");
			ProductBean bean = null;
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// With deal_num values 200, 100, 300, the first and third form one paired bean.
				// With 200, 100, the first is still pending when the loop ends and is added by the
				// check after it.
				if (Double.parseDouble(obj.getString("deal_num")) > 150) {
					if (!start_state) {
						bean = new ProductBean(obj.getString("num_iid"),
								obj.getString("title"),
								obj.getString("pic_url"),
								obj.getString("now_price"),
								obj.getString("origin_price"),
								obj.getString("discount"),
								obj.getString("start_discount"),
								obj.getString("is_onsale"),
								obj.getString("deal_num"));
						start_state = true;
						// Fires only when the last raw element itself starts a bean. start_state
						// is then reset, so the add after the loop does not add the same bean
						// twice.
						if (i + 1 == array.length()) {
							beans.add(bean);
							bean.setPaired(false);
							start_state = false;
						}
					} else {
						bean.setSecondId(obj.getString("num_iid"));
						bean.setSecondTitle(obj.getString("title"));
						bean.setSecondPicUrl(obj.getString("pic_url"));
						bean.setSecondNowPrice(obj.getString("now_price"));
						bean.setSecondOriginPrice(obj.getString("origin_price"));
						bean.setSecondDiscount(obj.getString("discount"));
						bean.setSecondStartDiscount(obj.getString("start_discount"));
						bean.setSecondOnSale(obj.getString("is_onsale"));
						bean.setSecondLoveNumber(obj.getString("deal_num"));
						bean.setPaired(true);
						beans.add(bean);
						start_state = false;
					}
				}

			}
			// a filtered item still waiting for a partner is kept on its own
			if (start_state) {
				beans.add(bean);
				bean.setPaired(false);
			}
			// Null when no element passed the filter, because bean was never created.
			return bean == null ? null : beans;
		} else {
			return null;
		}
	}

	/**
	 * Each string in "result" becomes a Category whose second value is its index as text, so
	 * ["a","b"] gives ("a","0") and ("b","1").
	 */
	public List<Category> getResultClassList(Context context, String str)
			throws Exception {
		List<Category> data = null;
		// The raw query is passed through AppUtil.urlEncodeUtf8 before being appended to the fixed
		// search URL.
		InputStream input = new Downloader(context).openStream(AppConfig.searchSuggestUrl
				+ AppUtil.urlEncodeUtf8(str));// 请求json
		if (input == null) {
			return data;
		}
		JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("result");
		Category cate = null;
		data = new ArrayList<Category>();
		for (int i = 0; i < array.length(); i++) {
			cate = new Category(array.getString(i), String.valueOf(i));
			data.add(cate);
		}
		return cate == null ? null : data;
	}

	/**
	 * Reads iphoneimg, title, link and has_title from each "data" element; has_title stays a
	 * string.
	 */
	public List<Headline> getHeadlineList(Context context, String url)
			throws Exception {
		List<Headline> data = null;
		InputStream input = new Downloader(context).openStream(url);// 请求json
		if (input == null) {
			return data;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		Headline headline = null;
		data = new ArrayList<Headline>();
		JSONArray array = object.getJSONArray("data");
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = array.getJSONObject(i);
			headline = new Headline(object.getString("iphoneimg"),
					object.getString("title"), object.getString("link"),
					object.getString("has_title"));
			data.add(headline);
		}
		return headline == null ? null : data;

	}

	/**
	 * Builds one HuodongItem from the root object itself, not from an array. Every key is read
	 * with getString, so any missing key throws JSONException, while problems with startTime are
	 * absorbed by parseStartTimes.
	 */
	public HuodongItem getJoinInfo(Context context, String url)
			throws Exception {
		HuodongItem item = null;
		InputStream input = new Downloader(context).openNetworkStream(url);
		if (input == null) {
			return null;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		item = new HuodongItem(object.getString("isJoin"),
				object.getString("statu"), object.getString("phone"),
				object.getString("num_iid"), object.getString("title"),
				object.getString("pic_url"), object.getString("origin_price"),
				object.getString("now_price"), object.getString("item_count"),
				object.getString("joinNum"), object.getString("times"),
				object.getString("read"), parseStartTimes(object));
		return item;
	}

	/**
	 * Fills a fixed three-slot array from "startTime". With two entries the third slot stays null;
	 * a missing array is caught and printed, leaving all three slots null. A fourth entry would
	 * overrun the array with ArrayIndexOutOfBoundsException, which the JSONException handler does
	 * not catch.
	 */
	private String[] parseStartTimes(JSONObject object) {
		String[] results = new String[3];
		try {
			JSONArray array = object.getJSONArray("startTime");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				results[i] = array.getString(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Returns the "hasJoin" flag. No stream, a missing key, or a value that cannot be read as a
	 * boolean all give false.
	 */
	public boolean hasJoin(Context context, String url) throws Exception {
		boolean joined = false;

		InputStream input = new Downloader(context).openNetworkStream(url);
		if (input == null) {
			return joined;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		joined = object.optBoolean("hasJoin", false);
		return joined;
	}

	/**
	 * Same "state" read as getState, but for a URL given by the caller and with a primitive
	 * boolean result.
	 */
	public boolean isStateOn(Context context, String url) throws Exception {
		boolean stateOn = false;
		InputStream input = new Downloader(context).openNetworkStream(url);
		if (input == null) {
			return stateOn;
		}
		JSONObject object = StreamUtils.readJsonObject(input);
		stateOn = object.optBoolean("state", false);
		return stateOn;
	}

	/**
	 * Pairs "list" elements into ProductItems like getListItems, with an extra integer rp_type for
	 * each slot. getInt throws JSONException when rp_type cannot be read as a number, so one such
	 * element fails the call.
	 */
	public List<ProductItem> getRpItems(String url, Context context)
			throws Exception {
		List<ProductItem> beans = new ArrayList<ProductItem>();
		InputStream input = new Downloader(context).openStream(url);
		if (input != null) {
			JSONArray array = StreamUtils.readJsonObject(input).getJSONArray("list");
			ProductItem bean = null;
			Boolean start_state = false;
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (!start_state) {
					bean = new ProductItem(obj.getInt("rp_type"),
							obj.getString("num_iid"), obj.getString("title"),
							obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"),
							obj.getString("total_love_number"));
					start_state = true;
					if (i + 1 == array.length()) {
						beans.add(bean);
						bean.setPaired(false);
						start_state = false;
					}
				} else {
					bean.setSecondRpType(obj.getInt("rp_type"));
					bean.setSecondNumIid(obj.getString("num_iid"));
					bean.setSecondTitle(obj.getString("title"));
					bean.setSecondPicUrl(obj.getString("pic_url"));
					bean.setSecondNowPrice(obj.getString("now_price"));
					bean.setSecondOriginPrice(obj.getString("origin_price"));
					bean.setSecondDiscount(obj.getString("discount"));
					bean.setSecondStartDiscount(obj.getString("start_discount"));
					bean.setSecondOnSale(obj.getString("is_onsale"));
					bean.setSecondLoveNumber(obj.getString("total_love_number"));
					bean.setPaired(true);
					beans.add(bean);
					start_state = false;
				}
			}
			return bean == null ? null : beans;
		} else {
			return null;
		}

	}
}
