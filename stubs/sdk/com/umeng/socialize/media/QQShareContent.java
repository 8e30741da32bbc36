// Stand-in for the Umeng share SDK's QQShareContent (not served by any registry): keeps nothing.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
