/*
 * Holds one match entry's picture address, like value, content id and count, all strings fixed
 * after construction and read through getters.
 */
package com.jaltaren.cladcollocation.find;

public class MatchItem {
	private String picUrl;
	private String love;
	private String contentId;
	private String countNum;

	public MatchItem(String picUrl, String love, String contentId, String countNum) {
		this.picUrl = picUrl;
		this.love = love;
		this.contentId = contentId;
		this.countNum = countNum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getLove() {
		return love;
	}

	public String getContentId() {
		return contentId;
	}

	public String getCountNum() {
		return countNum;
	}
}
