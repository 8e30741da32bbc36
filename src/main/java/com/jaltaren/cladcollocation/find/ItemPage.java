/*
 * Holds a page of ProductBean results together with optional shop details. Four constructors each
 * fill a different subset of fields and leave the rest null. None of the fields has a getter.
 */
package com.jaltaren.cladcollocation.find;

import java.util.List;

public class ItemPage {
	private String isEnd;
	private String suid;
	private String scid;
	private String shopUrl;
	private String shopTitle;
	private String shopLogo;
	private String shopShortTitle;
	private String shopDesc;
	private String shopImg;
	private String shopLowDiscount;
	private String shopMessage;
	private String shopDateMessage;
	private String page;
	private String pageSize;
	private String totalPage;
	private List<ProductBean> items;

	/**
	 * Sets only the end marker and the items. All shop and paging fields stay null.
	 */
	public ItemPage(String isEnd, List<ProductBean> items) {
		this.isEnd = isEnd;
		this.items = items;
	}

	/**
	 * Sets the page number, total pages and items. Shop fields and pageSize stay null.
	 */
	public ItemPage(String page, String totalPage, List<ProductBean> items) {
		this.page = page;
		this.totalPage = totalPage;
		this.items = items;
	}

	public ItemPage(String suid, String scid, String shopUrl, String shopTitle, String shopLogo,
			String shopShortTitle, String shopDesc, String shopImg, String shopLowDiscount,
			String shopMessage, String shopDateMessage) {
		this.suid = suid;
		this.scid = scid;
		this.shopUrl = shopUrl;
		this.shopTitle = shopTitle;
		this.shopLogo = shopLogo;
		this.shopShortTitle = shopShortTitle;
		this.shopDesc = shopDesc;
		this.shopImg = shopImg;
		this.shopLowDiscount = shopLowDiscount;
		this.shopMessage = shopMessage;
		this.shopDateMessage = shopDateMessage;
	}

	/**
	 * Fills the shop fields through the eleven-argument form first, then adds paging and items.
	 * The two forms therefore share one shop parameter order, and a change to that order must be
	 * made in both.
	 */
	public ItemPage(String suid, String scid, String shopUrl, String shopTitle, String shopLogo,
			String shopShortTitle, String shopDesc, String shopImg, String shopLowDiscount,
			String shopMessage, String shopDateMessage, String page, String pageSize,
			String totalPage, List<ProductBean> items) {
		this(suid, scid, shopUrl, shopTitle, shopLogo, shopShortTitle, shopDesc, shopImg,
				shopLowDiscount, shopMessage, shopDateMessage);
		this.page = page;
		this.pageSize = pageSize;
		this.totalPage = totalPage;
		this.items = items;
	}
}
