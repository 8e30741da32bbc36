// Stand-in for the Umeng share SDK's media type (not served by any registry).
package com.umeng.socialize.media;

public interface UMediaObject {
}
