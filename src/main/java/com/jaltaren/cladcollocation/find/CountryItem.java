/*
 * Holds one product, and optionally a second one, so that a single list row can show two products
 * side by side. The constructor fills the first product. The second is added later through
 * setters, and paired records whether it exists. Callers should check hasSecond before reading the
 * second fields, which stay null until set.
 */
package com.jaltaren.cladcollocation.find;

public class CountryItem {
	private String id;
	private String title;
	private String imageUrl;
	private String price;
	private String originalPrice;
	private String origin;
	private String description;
	private String endTime;

	/**
	 * False by default, so an item counts as single until setPaired(true) is called. Setting the
	 * second fields alone does not change it.
	 */
	private boolean paired;
	private String secondId;
	private String secondTitle;
	private String secondImageUrl;
	private String secondPrice;
	private String secondOriginalPrice;
	private String secondOrigin;
	private String secondDescription;
	private String secondEndTime;

	/**
	 * description and endTime are stored here but have no getters.
	 */
	public CountryItem(String id, String title, String imageUrl, String price,
			String originalPrice, String origin, String description, String endTime) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.price = price;
		this.originalPrice = originalPrice;
		this.origin = origin;
		this.description = description;
		this.endTime = endTime;
	}

	public String getId() {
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

	public String getOrigin() {
		return origin;
	}

	public boolean hasSecond() {
		return paired;
	}

	public void setPaired(boolean paired) {
		this.paired = paired;
	}

	public String getSecondId() {
		return secondId;
	}

	/**
	 * Sets secondId. The setter names here do not follow the getter names, so match them by field
	 * when filling an item from parsed data.
	 */
	public void setSecondNumIid(String secondId) {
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

	public void setSecondOldPrice(String secondOriginalPrice) {
		this.secondOriginalPrice = secondOriginalPrice;
	}

	public String getSecondOrigin() {
		return secondOrigin;
	}

	public void setSecondCountry(String secondOrigin) {
		this.secondOrigin = secondOrigin;
	}

	/**
	 * secondDescription and secondEndTime can be set but have no getters.
	 */
	public void setSecondDescribe(String secondDescription) {
		this.secondDescription = secondDescription;
	}

	public void setSecondEndTime(String secondEndTime) {
		this.secondEndTime = secondEndTime;
	}
}
