/*
 * Holds one product in a list: id, title, image address and price, all strings fixed at
 * construction and read through matching getters.
 */
package com.jaltaren.cladcollocation.find;

public class CollocationItem {
	private String id;
	private String title;
	private String imageUrl;
	private String price;

	public CollocationItem(String id, String title, String imageUrl, String price) {
		this.id = id;
		this.title = title;
		this.imageUrl = imageUrl;
		this.price = price;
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
}
