/*
 * Holds one event product as thirteen values fixed at construction. Most are strings kept as
 * received, and startTimes is an array.
 */
package com.jaltaren.cladcollocation.find;

public class HuodongItem {
	private String joined;
	private String status;
	private String phone;
	/**
	 * itemId, price, times and startTimes are stored without getters.
	 */
	private String itemId;
	private String title;
	private String imageUrl;
	private String originalPrice;
	private String price;
	private String count;
	private String joinCount;
	private String times;
	private String description;
	/**
	 * The array reference is stored as passed, so later changes the caller makes to its elements
	 * show through here.
	 */
	private String[] startTimes;

	/**
	 * The arguments are positional and mostly strings, so a swapped pair such as price and
	 * originalPrice compiles and runs without any error.
	 */
	public HuodongItem(String joined, String status, String phone, String itemId, String title,
			String imageUrl, String originalPrice, String price, String count, String joinCount,
			String times, String description, String[] startTimes) {
		this.joined = joined;
		this.status = status;
		this.phone = phone;
		this.itemId = itemId;
		this.title = title;
		this.imageUrl = imageUrl;
		this.originalPrice = originalPrice;
		this.price = price;
		this.count = count;
		this.joinCount = joinCount;
		this.times = times;
		this.description = description;
		this.startTimes = startTimes;
	}

	public String getJoined() {
		return joined;
	}

	public String getStatus() {
		return status;
	}

	public String getPhone() {
		return phone;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getCount() {
		return count;
	}

	public String getJoinCount() {
		return joinCount;
	}

	public String getDescription() {
		return description;
	}
}
