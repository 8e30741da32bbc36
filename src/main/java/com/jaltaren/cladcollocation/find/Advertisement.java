/*
 * Holds an advertisement's image address, target address, title and an optional filter key, all
 * read-only after construction.
 */
package com.jaltaren.cladcollocation.find;

public class Advertisement {
	private String imageUrl;
	private String url;
	private String title;
	private String filterKey;

	public Advertisement(String imageUrl, String url, String title, String filterKey) {
		this.imageUrl = imageUrl;
		this.url = url;
		this.title = title;
		this.filterKey = filterKey;
	}

	/**
	 * This form leaves filterKey null, so callers of getFilterKey must allow for that.
	 */
	public Advertisement(String imageUrl, String url, String title) {
		this.imageUrl = imageUrl;
		this.url = url;
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getFilterKey() {
		return filterKey;
	}
}
