/*
 * Holds one product as strings, and optionally a second product so that one row can show two.
 * Three constructors fill different sets of fields. The second product is added through setters,
 * and paired tells readers whether it was added. Every field is a String or a boolean, so default
 * Java serialization covers the whole object, and it can travel in a Bundle or an Intent extra as
 * a Serializable.
 */
package com.jaltaren.cladcollocation.find;

import java.io.Serializable;

public class ProductBean implements Serializable {
	private String id;
	private String title;
	private String imageUrl;
	private String price;
	private String originalPrice;
	private String discount;
	private String startDiscount;
	private String onSale;
	private String likeCount;

	/**
	 * sold through source are filled only by the eleven-argument constructor. Objects built by the
	 * other two return null from their getters.
	 */
	private String sold;
	private String updateTime;
	private String type;
	private String description;
	private String more;
	private String source;

	/**
	 * Defaults to false. Readers should check hasSecond before using the second fields, which stay
	 * null until their setters run. Setting those fields does not flip this flag.
	 */
	private boolean paired;
	private String secondId;
	private String secondTitle;
	private String secondImageUrl;
	private String secondPrice;
	private String secondOriginalPrice;
	private String secondDiscount;
	private String secondStartDiscount;
	private String secondOnSale;
	private String secondLikeCount;

	/**
	 * Leaves startDiscount, onSale, likeCount and the sold-to-source group null.
	 */
	public ProductBean(String id, String title, String imageUrl, String price,
			String originalPrice, String discount) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.price = price;
		this.originalPrice = originalPrice;
		this.discount = discount;
	}

	/**
	 * Chains to the six-argument form, then adds the three fields that form leaves out.
	 */
	public ProductBean(String id, String title, String imageUrl, String price,
			String originalPrice, String discount, String startDiscount, String onSale,
			String likeCount) {
		this(id, title, imageUrl, price, originalPrice, discount);
		this.startDiscount = startDiscount;
		this.onSale = onSale;
		this.likeCount = likeCount;
	}

	/**
	 * Sets no discount fields. discount, startDiscount, onSale and likeCount stay null on objects
	 * built this way.
	 */
	public ProductBean(String id, String title, String imageUrl, String price,
			String originalPrice, String sold, String updateTime, String type,
			String description, String more, String source) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.price = price;
		this.originalPrice = originalPrice;
		this.sold = sold;
		this.updateTime = updateTime;
		this.type = type;
		this.description = description;
		this.more = more;
		this.source = source;
	}

	/**
	 * Returns the id field.
	 */
	public String getItemId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getDiscount() {
		return discount;
	}

	public String getStartDiscount() {
		return startDiscount;
	}

	public String getOnSale() {
		return onSale;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getSold() {
		return sold;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public String getMore() {
		return more;
	}

	public String getSource() {
		return source;
	}

	public boolean hasSecond() {
		return paired;
	}

	public void setPaired(boolean paired) {
		this.paired = paired;
	}

	public String getSecondItemId() {
		return secondId;
	}

	/**
	 * The second-product setter names do not all match their getters. For example,
	 * setSecondLoveNumber sets the value that getSecondLikeCount returns, and setSecondOriginPrice
	 * pairs with getSecondOriginalPrice.
	 */
	public void setSecondId(String secondId) {
		this.secondId = secondId;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public void setSecondTitle(String secondTitle) {
		this.secondTitle = secondTitle;
	}

	public String getSecondImageUrl() {
		return secondImageUrl;
	}

	public void setSecondPicUrl(String secondImageUrl) {
		this.secondImageUrl = secondImageUrl;
	}

	public String getSecondPrice() {
		return secondPrice;
	}

	public void setSecondNowPrice(String secondPrice) {
		this.secondPrice = secondPrice;
	}

	public String getSecondOriginalPrice() {
		return secondOriginalPrice;
	}

	public void setSecondOriginPrice(String secondOriginalPrice) {
		this.secondOriginalPrice = secondOriginalPrice;
	}

	public String getSecondDiscount() {
		return secondDiscount;
	}

	public void setSecondDiscount(String secondDiscount) {
		this.secondDiscount = secondDiscount;
	}

	public String getSecondStartDiscount() {
		return secondStartDiscount;
	}

	public void setSecondStartDiscount(String secondStartDiscount) {
		this.secondStartDiscount = secondStartDiscount;
	}

	public String getSecondOnSale() {
		return secondOnSale;
	}

	public void setSecondOnSale(String secondOnSale) {
		this.secondOnSale = secondOnSale;
	}

	public String getSecondLikeCount() {
		return secondLikeCount;
	}

	public void setSecondLoveNumber(String secondLikeCount) {
		this.secondLikeCount = secondLikeCount;
	}
}
