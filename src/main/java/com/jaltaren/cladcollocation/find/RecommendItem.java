/*
 * Holds one recommended entry: an icon address, a title, a subtitle and a link address. The
 * constructor sets all four and there are no setters, so they only change through Java
 * serialization, which the class allows.
 */
package com.jaltaren.cladcollocation.find;

import java.io.Serializable;

public class RecommendItem implements Serializable {
	private String iconUrl;
	private String title;
	private String subtitle;
	private String linkUrl;

	public RecommendItem(String iconUrl, String title, String subtitle, String linkUrl) {
		this.iconUrl = iconUrl;
		this.title = title;
		this.subtitle = subtitle;
		this.linkUrl = linkUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
