/*
 * Tests whether a string is null or blank; whitespace-only strings count as empty.
 */
package com.jaltaren.cladcollocation.jpush;

public class JPushUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
