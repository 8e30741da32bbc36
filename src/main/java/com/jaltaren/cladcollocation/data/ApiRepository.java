/*
 * Fetches JSON from remote endpoints through Downloader and turns it into model objects:
 * advertisements, search suggestions, tags, shop descriptions and pages of products. Each fetch
 * method opens a stream for a URL, parses the whole body with parseJson, walks one JSON array and
 * builds objects from it. A null stream or an empty array yields null rather than an empty
 * collection. Product methods pack two JSON items into each ProductBean, so n items give ceil(n/2)
 * beans, the last one unpaired when n is odd. The class keeps no fields, so calls share no state
 * and need no particular order.
 */
package com.jaltaren.cladcollocation.data;

import android.content.Context;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.AppUtil;
import com.jaltaren.cladcollocation.common.StreamUtils;
import com.jaltaren.cladcollocation.find.Advertisement;
import com.jaltaren.cladcollocation.find.Category;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.find.Tag;
import com.jaltaren.cladcollocation.find.ItemPage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields; every method builds its own Downloader from the given Context, and any missing
 * JSON key surfaces as an exception from org.json rather than a null result.
 */
public class ApiRepository {

    /**
     * Reads the whole stream into memory and decodes it with the platform default charset via new
     * String(byte[]); a body that is not a JSON object makes the JSONObject constructor throw.
     */
    public JSONObject parseJson(InputStream stream) throws Exception {
        return new JSONObject(new String(StreamUtils.readBytes(stream)));
    }

    /**
     * Returns null without any network call when appId is null or empty. Otherwise it scans the
     * list for the first entry whose app_id equals appId and whose brand is "2"; for appId "a" and
     * entries [{app_id "a", brand "1"}, {app_id "a", brand "2"}] the second wins. If nothing
     * matches, the fallback entry is searched in a second pass, and null is still returned when
     * neither exists.
     */
    public Advertisement getAdvertisement(Context context, String appId) throws Exception {
        Advertisement advertisement = null;
        if ((appId != null) && (!"".equals(appId))) {
            InputStream inputStream = new Downloader(context).openStream(AppConfig.appListUrl);
            if (inputStream != null) {
                JSONArray adArray = parseJson(inputStream).getJSONArray("list");
                for (int i = 0; i < adArray.length(); i++) {
                    JSONObject adJson = adArray.getJSONObject(i);
                    // The && short-circuits, so brand is read only for entries whose app_id
                    // matches, but every scanned entry must carry app_id or getString throws and
                    // aborts the whole lookup.
                    if ((appId.equals(adJson.getString("app_id"))) && ("2".equals(adJson.getString("brand")))) {
                        advertisement = new Advertisement(adJson.getString("img"), adJson.getString("url"), adJson.getString("advertisement"), adJson.getString("packagename"));
                        break;
                    }
                }
                // Reached only after the first loop ends without a break, so a matching per-app
                // entry always takes precedence over the fallback.
                if (advertisement == null) {
                    // no entry for this app, fall back to the default one
                    for (int j = 0; j < adArray.length(); j++) {
                        JSONObject defaultJson = adArray.getJSONObject(j);
                        if (("10086".equals(defaultJson.getString("app_id"))) && ("2".equals(defaultJson.getString("brand")))) {
                            return new Advertisement(defaultJson.getString("img"), defaultJson.getString("url"), defaultJson.getString("advertisement"), defaultJson.getString("packagename"));
                        }
                    }
                }
            }
        }
        return advertisement;
    }

    /**
     * The keyword is URL-encoded before being appended to the suggestion URL, so spaces and
     * non-ASCII text survive the query string.
     */
    public List<Category> getCategories(Context context, String keyword) throws Exception {
        List<Category> result = null;
        InputStream inputStream = new Downloader(context).openStream(AppConfig.searchSuggestUrl + AppUtil.urlEncodeUtf8(keyword));
        if (inputStream != null) {
            JSONObject root = parseJson(inputStream);
            List<Category> categories = new ArrayList<>();
            JSONArray resultArray = root.getJSONArray("result");
            Category category = null;
            for (int i = 0; i < resultArray.length(); i++) {
                // Each element of result is itself an array whose first value is the suggestion
                // text; its index becomes the second Category argument, so [["shoes", ...],
                // ["shirt", ...]] gives ("shoes", "0") and ("shirt", "1").
                JSONArray entry = resultArray.getJSONArray(i);
                category = new Category(entry.getString(0), String.valueOf(i));
                categories.add(category);
            }
            // category stays null only when the loop never ran, which turns an empty result array
            // into a null return instead of an empty list.
            if (category != null) {
                result = categories;
            }
            return result;
        }
        return result;
    }

    /**
     * Items are parsed only when is_end is the string "0"; any other value, including a final page
     * that still holds items, returns null, and the is_end string is passed on into the ItemPage.
     */
    public ItemPage getPagedItems(String url, String arrayKey, Context context) throws Exception {
        List<ProductBean> items = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream == null) {
            return null;
        }
        JSONObject root = parseJson(inputStream);
        if ("0".equals(root.getString("is_end"))) {
            JSONArray itemArray = root.getJSONArray(arrayKey);
            // items are grouped two per ProductBean
            boolean hasFirst = false;
            ProductBean product = null;
            // Trace for three items: n=0 creates bean A; n=1 fills A's second half, marks it
            // paired and adds it; n=2 creates bean B, sees n+1 equal to the length, adds B and
            // marks it unpaired. The result is [A, B].
            for (int n = 0; n < itemArray.length(); n++) {
                JSONObject itemJson = itemArray.getJSONObject(n);
                if (!hasFirst) {
                    // The three trailing constructor fields, which getItemList fills from
                    // start_discount, is_onsale and total_love_number, are null here.
                    product = new ProductBean(itemJson.getString("item_id"), itemJson.getString("title"), itemJson.getString("pic_path"), itemJson.getString("price_with_rate"), itemJson.getString("price"), itemJson.getString("discount"), null, null, null);
                    hasFirst = true;
                    // A bean is added either here, when it is the last item, or when its second
                    // half is filled, never both, so no bean appears twice in the list.
                    if (n + 1 == itemArray.length()) {
                        items.add(product);
                        product.setPaired(false);
                    }
                } else {
                    product.setSecondId(itemJson.getString("item_id"));
                    product.setSecondTitle(itemJson.getString("title"));
                    product.setSecondPicUrl(itemJson.getString("pic_path"));
                    product.setSecondNowPrice(itemJson.getString("price_with_rate"));
                    product.setSecondOriginPrice(itemJson.getString("price"));
                    product.setSecondDiscount(itemJson.getString("discount"));
                    product.setPaired(true);
                    items.add(product);
                    hasFirst = false;
                }
            }
            // product is null only when the array was empty, so an empty page returns null rather
            // than an ItemPage with no items.
            if (product == null) {
                return null;
            }
            return new ItemPage(root.getString("is_end"), items);
        } else {
            return null;
        }
    }

    /**
     * Unlike getPagedItems, this does not check is_end. It reads the keys itemId, detail, imageUrl
     * and price, and takes page numbers from the info object.
     */
    public ItemPage getPagedItemsWithInfo(String url, String arrayKey, Context context) throws Exception {
        List<ProductBean> items = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONObject root = parseJson(inputStream);
            JSONArray itemArray = root.getJSONArray(arrayKey);
            boolean hasFirst = false;
            ProductBean product = null;
            for (int j = 0; j < itemArray.length(); j++) {
                JSONObject itemJson = itemArray.getJSONObject(j);
                if (!hasFirst) {
                    // The item carries only one price, so the original price and discount of both
                    // halves are set to the literal "no".
                    product = new ProductBean(itemJson.getString("itemId"), itemJson.getString("detail"), itemJson.getString("imageUrl"), itemJson.getString("price"), "no", "no", null, null, null);
                    hasFirst = true;
                    if (j + 1 == itemArray.length()) {
                        items.add(product);
                        product.setPaired(false);
                    }
                } else {
                    product.setSecondId(itemJson.getString("itemId"));
                    product.setSecondTitle(itemJson.getString("detail"));
                    product.setSecondPicUrl(itemJson.getString("imageUrl"));
                    product.setSecondNowPrice(itemJson.getString("price"));
                    product.setSecondOriginPrice("no");
                    product.setSecondDiscount("no");
                    product.setPaired(true);
                    items.add(product);
                    hasFirst = false;
                }
            }
            if (product == null) {
                return null;
            }
            // info is read only after the empty check, so an empty array returns null even when
            // info is absent.
            JSONObject info = root.getJSONObject("info");
            return new ItemPage(info.getString("page"), info.getString("total_page"), items);
        } else {
            return null;
        }
    }

    /**
     * Returns the paired beans as a plain list with no page data, and is the only method that
     * fills all nine ProductBean fields for both halves.
     */
    public List<ProductBean> getItemList(String url, String arrayKey, Context context) throws Exception {
        List<ProductBean> items = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONArray itemArray = parseJson(inputStream).getJSONArray(arrayKey);
            boolean hasFirst = false;
            ProductBean product = null;
            for (int j = 0; j < itemArray.length(); j++) {
                JSONObject itemJson = itemArray.getJSONObject(j);
                if (!hasFirst) {
                    product = new ProductBean(itemJson.getString("num_iid"), itemJson.getString("title"), itemJson.getString("pic_url"), itemJson.getString("now_price"), itemJson.getString("origin_price"), itemJson.getString("discount"), itemJson.getString("start_discount"), itemJson.getString("is_onsale"), itemJson.getString("total_love_number"));
                    hasFirst = true;
                    if (j + 1 == itemArray.length()) {
                        items.add(product);
                        product.setPaired(false);
                    }
                } else {
                    product.setSecondId(itemJson.getString("num_iid"));
                    product.setSecondTitle(itemJson.getString("title"));
                    product.setSecondPicUrl(itemJson.getString("pic_url"));
                    product.setSecondNowPrice(itemJson.getString("now_price"));
                    product.setSecondOriginPrice(itemJson.getString("origin_price"));
                    product.setSecondDiscount(itemJson.getString("discount"));
                    product.setSecondStartDiscount(itemJson.getString("start_discount"));
                    product.setSecondOnSale(itemJson.getString("is_onsale"));
                    product.setSecondLoveNumber(itemJson.getString("total_love_number"));
                    product.setPaired(true);
                    items.add(product);
                    hasFirst = false;
                }
            }
            if (product == null) {
                return null;
            }
            return items;
        } else {
            return null;
        }
    }

    /**
     * Reads items keyed by num_iid, new_price and old_price, then builds an ItemPage that combines
     * the shop description from info with paging fields and the paired products.
     */
    public ItemPage getShopItems(String url, String arrayKey, Context context) throws Exception {
        List<ProductBean> items = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONObject root = parseJson(inputStream);
            JSONArray itemArray = root.getJSONArray(arrayKey);
            boolean hasFirst = false;
            ProductBean product = null;
            for (int j = 0; j < itemArray.length(); j++) {
                JSONObject itemJson = itemArray.getJSONObject(j);
                if (!hasFirst) {
                    product = new ProductBean(itemJson.getString("num_iid"), itemJson.getString("title"), itemJson.getString("pic_url"), itemJson.getString("new_price"), itemJson.getString("old_price"), itemJson.getString("discount"), null, null, null);
                    hasFirst = true;
                    if (j + 1 == itemArray.length()) {
                        items.add(product);
                        product.setPaired(false);
                    }
                } else {
                    product.setSecondId(itemJson.getString("num_iid"));
                    product.setSecondTitle(itemJson.getString("title"));
                    product.setSecondPicUrl(itemJson.getString("pic_url"));
                    product.setSecondNowPrice(itemJson.getString("new_price"));
                    product.setSecondOriginPrice(itemJson.getString("old_price"));
                    product.setSecondDiscount(itemJson.getString("discount"));
                    product.setPaired(true);
                    items.add(product);
                    hasFirst = false;
                }
            }
            // info is read before the empty check, so a response without info throws even when the
            // item array is empty.
            JSONObject info = root.getJSONObject("info");
            if (product == null) {
                return null;
            }
            // The two nulls occupy the slots that getShops fills from shop_message and
            // shop_date_message; page, pageSize and totalPage follow before the item list.
            return new ItemPage(info.getString("suid"), info.getString("scid"), info.getString("shop_url"), info.getString("shop_title"), info.getString("shop_logo"), info.getString("shop_short_title"), info.getString("shop_desc"), info.getString("shop_img"), info.getString("shop_low_discount"), null, null, info.getString("page"), info.getString("pageSize"), info.getString("totalPage"), items);
        } else {
            return null;
        }
    }

    /**
     * Each entry of data becomes an ItemPage holding only shop description fields and no products;
     * an empty data array returns null.
     */
    public List<ItemPage> getShops(String url, Context context) throws Exception {
        List<ItemPage> shops = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONArray shopArray = parseJson(inputStream).getJSONArray("data");
            ItemPage shop = null;
            for (int j = 0; j < shopArray.length(); j++) {
                JSONObject shopJson = shopArray.getJSONObject(j);
                // Eleven string fields are read per shop; getShopItems uses the first nine of
                // these slots from info and leaves the two message slots null.
                shop = new ItemPage(shopJson.getString("suid"), shopJson.getString("scid"), shopJson.getString("shop_url"), shopJson.getString("shop_title"), shopJson.getString("shop_logo"), shopJson.getString("shop_short_title"), shopJson.getString("shop_desc"), shopJson.getString("shop_img"), shopJson.getString("shop_low_discount"), shopJson.getString("shop_message"), shopJson.getString("shop_date_message"));
                shops.add(shop);
            }
            if (shop == null) {
                return null;
            }
            return shops;
        } else {
            return null;
        }
    }

    /**
     * Tags sit one level down, under info.tags, and each is created with 0 as its third argument.
     */
    public List<Tag> getTags(String url, Context context) throws Exception {
        List<Tag> result = null;
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONArray tagArray = parseJson(inputStream).getJSONObject("info").getJSONArray("tags");
            List<Tag> tags = new ArrayList<>();
            Tag tag = null;
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject tagJson = tagArray.getJSONObject(i);
                tag = new Tag(tagJson.getString("tag_name"), tagJson.getString("tag_id"), 0);
                tags.add(tag);
            }
            // As in getCategories, an empty tag array leaves tag null and the method returns null.
            if (tag != null) {
                result = tags;
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Parses items with the same keys as getShopItems but returns an ItemPage carrying only c3_id,
     * page and total_page from info, with every other descriptive slot null.
     */
    public ItemPage getCategoryItems(String url, String arrayKey, Context context) throws Exception {
        List<ProductBean> items = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(url);
        if (inputStream != null) {
            JSONObject root = parseJson(inputStream);
            JSONArray itemArray = root.getJSONArray(arrayKey);
            boolean hasFirst = false;
            ProductBean product = null;
            for (int j = 0; j < itemArray.length(); j++) {
                JSONObject itemJson = itemArray.getJSONObject(j);
                if (!hasFirst) {
                    product = new ProductBean(itemJson.getString("num_iid"), itemJson.getString("title"), itemJson.getString("pic_url"), itemJson.getString("new_price"), itemJson.getString("old_price"), itemJson.getString("discount"), null, null, null);
                    hasFirst = true;
                    if (j + 1 == itemArray.length()) {
                        items.add(product);
                        product.setPaired(false);
                    }
                } else {
                    product.setSecondId(itemJson.getString("num_iid"));
                    product.setSecondTitle(itemJson.getString("title"));
                    product.setSecondPicUrl(itemJson.getString("pic_url"));
                    product.setSecondNowPrice(itemJson.getString("new_price"));
                    product.setSecondOriginPrice(itemJson.getString("old_price"));
                    product.setSecondDiscount(itemJson.getString("discount"));
                    product.setPaired(true);
                    items.add(product);
                    hasFirst = false;
                }
            }
            // Like getShopItems, info is read before the empty check, so its absence throws
            // regardless of how many items were parsed.
            JSONObject info = root.getJSONObject("info");
            if (product == null) {
                return null;
            }
            return new ItemPage(null, info.getString("c3_id"), null, null, null, null, null, null, null, null, null, info.getString("page"), null, info.getString("total_page"), items);
        }
        return null;
    }

    /**
     * Loads the fixed top-menu URL and turns each data entry into a Tag with name, cid, 0 and
     * pic_url; an empty array or a null stream returns null.
     */
    public List<Tag> getCategoryList(Context context) throws Exception {
        List<Tag> result = null;
        List<Tag> categories = new ArrayList<>();
        InputStream inputStream = new Downloader(context).openStream(AppConfig.topMenuUrl);
        if (inputStream != null) {
            JSONArray categoryArray = parseJson(inputStream).getJSONArray("data");
            Tag category = null;
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryJson = categoryArray.getJSONObject(i);
                category = new Tag(categoryJson.getString("name"), categoryJson.getString("cid"), 0, categoryJson.getString("pic_url"));
                categories.add(category);
            }
            if (category != null) {
                result = categories;
            }
            return result;
        }
        return result;
    }
}
