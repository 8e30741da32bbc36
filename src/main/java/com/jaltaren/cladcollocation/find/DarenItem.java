/*
 * Holds one entry's title, index, album id and list of image addresses. The list is kept as
 * passed, so later changes the caller makes to it show through getImageUrls.
 */
package com.jaltaren.cladcollocation.find;

import java.util.List;

public class DarenItem {
	private String title;
	private String picIndex;
	private String albumId;
	private List<String> imageUrls;

	public DarenItem(String title, String picIndex, String albumId, List<String> imageUrls) {
		this.title = title;
		this.picIndex = picIndex;
		this.albumId = albumId;
		this.imageUrls = imageUrls;
	}

	public String getTitle() {
		return title;
	}

	public String getAlbumId() {
		return albumId;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}
}
