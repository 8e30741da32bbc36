/*
 * Holds the current page, total page count and items, all as passed. It offers no getters.
 */
package com.jaltaren.cladcollocation.find;

import java.util.List;

public class PagedResult {
	private String page;
	private String totalPage;
	private List<ProductBean> items;

	public PagedResult(String page, String totalPage, List<ProductBean> items) {
		this.page = page;
		this.totalPage = totalPage;
		this.items = items;
	}
}
