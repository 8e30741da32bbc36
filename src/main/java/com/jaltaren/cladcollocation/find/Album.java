/*
 * Holds one album entry as strings exactly as received, including width, height and the counts, so
 * callers must parse any number themselves.
 */
package com.jaltaren.cladcollocation.find;

public class Album {
	private String imageUrl;
	/**
	 * Kept as text. A caller converting width or height to a number must handle a value that is
	 * not numeric.
	 */
	private String width;
	private String height;
	/**
	 * albumName is stored but has no getter.
	 */
	private String albumName;
	private String likeCount;
	private String unlikeCount;
	private String itemId;
	private String title;
	private String price;

	/**
	 * All nine parameters are strings, so a swapped pair compiles and runs without any error.
	 */
	public Album(String imageUrl, String width, String height, String albumName, String likeCount,
			String unlikeCount, String itemId, String title, String price) {
		this.imageUrl = imageUrl;
		this.width = width;
		this.height = height;
		this.albumName = albumName;
		this.likeCount = likeCount;
		this.unlikeCount = unlikeCount;
		this.itemId = itemId;
		this.title = title;
		this.price = price;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getUnlikeCount() {
		return unlikeCount;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
