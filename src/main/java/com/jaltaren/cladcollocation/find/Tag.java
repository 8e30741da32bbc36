/*
 * Holds a tag's name, id, count and picture address; the three-argument constructor leaves picUrl
 * null.
 */
package com.jaltaren.cladcollocation.find;

public class Tag {
	private String name;
	private String id;
	private int count;
	private String picUrl;

	public Tag(String name, String id, int count) {
		this.name = name;
		this.id = id;
		this.count = count;
	}

	public Tag(String name, String id, int count, String picUrl) {
		this(name, id, count);
		this.picUrl = picUrl;
	}
}
