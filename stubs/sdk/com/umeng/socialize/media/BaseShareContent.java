// Stand-in for the Umeng share SDK's share content (not served by any registry): keeps nothing.
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {

	/** Sets the text. */
	public void d(String text) {
	}

	/** Sets the title. */
	public void a(String title) {
	}

	/** Sets the target url. */
	public void b(String url) {
	}

	/** Sets the image. */
	public void a(UMImage image) {
	}
}
