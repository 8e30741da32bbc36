/*
 * Holds one headline's image address, title, link and status as strings, each set once by the
 * constructor and read through its getter.
 */
package com.jaltaren.cladcollocation.find;

public class Headline {
	private String imageUrl;
	private String title;
	private String url;
	private String status;

	public Headline(String imageUrl, String title, String url, String status) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.url = url;
		this.status = status;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getStatus() {
		return status;
	}
}
