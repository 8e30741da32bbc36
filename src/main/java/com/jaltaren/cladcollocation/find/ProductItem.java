/*
 * Holds one list row of up to two products, each with a type code, id, title, image address,
 * prices, discounts, sale flag and likes. The constructor fills the first product in full. The
 * second is added field by field through setters and marked with setPaired. Readers should check
 * hasSecond first, since the second string fields stay null and secondRpType stays 0 until set.
 */
package com.jaltaren.cladcollocation.find;

public class ProductItem {
	/**
	 * An int code kept as given. Callers interpret its values.
	 */
	private int firstRpType;
	private String firstItemId;
	private String firstTitle;
	private String firstImageUrl;
	private String firstPrice;
	private String firstOriginalPrice;
	private String firstDiscount;
	private String firstStartDiscount;
	private String firstOnSale;
	private String firstLikes;

	/**
	 * False until setPaired(true). Setting the second fields alone does not change it, so code
	 * that builds a row must do both.
	 */
	private boolean paired;
	/**
	 * Defaults to 0 when never set, which a reader cannot tell apart from a code of 0 that was
	 * set.
	 */
	private int secondRpType;
	private String secondItemId;
	private String secondTitle;
	private String secondImageUrl;
	private String secondPrice;
	private String secondOriginalPrice;
	private String secondDiscount;
	private String secondStartDiscount;
	private String secondOnSale;
	private String secondLikes;

	/**
	 * Ten positional arguments, nine of them strings, so a swapped pair compiles without any
	 * error.
	 */
	public ProductItem(int firstRpType, String firstItemId, String firstTitle,
			String firstImageUrl, String firstPrice, String firstOriginalPrice,
			String firstDiscount, String firstStartDiscount, String firstOnSale,
			String firstLikes) {
		this.firstRpType = firstRpType;
		this.firstItemId = firstItemId;
		this.firstTitle = firstTitle;
		this.firstImageUrl = firstImageUrl;
		this.firstPrice = firstPrice;
		this.firstOriginalPrice = firstOriginalPrice;
		this.firstDiscount = firstDiscount;
		this.firstStartDiscount = firstStartDiscount;
		this.firstOnSale = firstOnSale;
		this.firstLikes = firstLikes;
	}

	public int getFirstRpType() {
		return firstRpType;
	}

	public String getFirstItemId() {
		return firstItemId;
	}

	public String getFirstTitle() {
		return firstTitle;
	}

	public String getFirstImageUrl() {
		return firstImageUrl;
	}

	public String getFirstPrice() {
		return firstPrice;
	}

	public String getFirstOriginalPrice() {
		return firstOriginalPrice;
	}

	public String getFirstDiscount() {
		return firstDiscount;
	}

	public String getFirstStartDiscount() {
		return firstStartDiscount;
	}

	public String getFirstOnSale() {
		return firstOnSale;
	}

	public String getFirstLikes() {
		return firstLikes;
	}

	public boolean hasSecond() {
		return paired;
	}

	public void setPaired(boolean paired) {
		this.paired = paired;
	}

	public int getSecondRpType() {
		return secondRpType;
	}

	public void setSecondRpType(int secondRpType) {
		this.secondRpType = secondRpType;
	}

	public String getSecondItemId() {
		return secondItemId;
	}

	/**
	 * Sets secondItemId. Several second-product setters use names that differ from their getters,
	 * such as setSecondLoveNumber for getSecondLikes and setSecondNowPrice for getSecondPrice.
	 */
	public void setSecondNumIid(String secondItemId) {
		this.secondItemId = secondItemId;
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

	public String getSecondLikes() {
		return secondLikes;
	}

	public void setSecondLoveNumber(String secondLikes) {
		this.secondLikes = secondLikes;
	}
}
