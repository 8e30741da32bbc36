/*
 * Holds one event entry as nine strings set once by the constructor. There are no setters, so an
 * instance never changes after creation.
 */
package com.jaltaren.cladcollocation.find;

public class ActivityEntry {
	private String flag;
	private String imageUrl;
	private String title;
	private String huodongId;
	private String time;
	private String timeout;
	private String dayout;
	private String click;
	private String url;

	public ActivityEntry(String flag, String imageUrl, String title, String huodongId, String time,
			String timeout, String dayout, String click, String url) {
		this.flag = flag;
		this.imageUrl = imageUrl;
		this.title = title;
		this.huodongId = huodongId;
		this.time = time;
		this.timeout = timeout;
		this.dayout = dayout;
		this.click = click;
		this.url = url;
	}
}
