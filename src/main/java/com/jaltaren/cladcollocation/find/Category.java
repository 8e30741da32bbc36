/*
 * Pairs a display name with an id. Only the name is readable.
 */
package com.jaltaren.cladcollocation.find;

public class Category {
	private String name;
	private String id;

	public Category(String name, String id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}
}
