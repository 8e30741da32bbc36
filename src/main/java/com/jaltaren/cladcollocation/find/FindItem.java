/*
 * Holds a title and two further strings. pidvid is stored, but only title and cun are readable.
 */
package com.jaltaren.cladcollocation.find;

public class FindItem {
	private String title;
	private String pidvid;
	private String cun;

	public FindItem(String title, String pidvid, String cun) {
		this.title = title;
		this.pidvid = pidvid;
		this.cun = cun;
	}

	public String getTitle() {
		return title;
	}

	public String getCun() {
		return cun;
	}
}
