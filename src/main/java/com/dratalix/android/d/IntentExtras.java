/*
 * Puts an untyped value into an Intent by choosing the putExtra overload that matches its runtime
 * class; ActivityUtils uses it to forward ExtraList items.
 */
package com.dratalix.android.d;

import android.content.Intent;

public class IntentExtras {
	
	/**
	 * 根据对象的类型put到Intent Extras里识别class。
	 * 
	 * @param intent
	 * @param key
	 * @param value
	 */
	public static void putExtraByType(Intent intent, String key, Object value) {
		// A null key or a null value is skipped silently, so nothing is added.
		if (key != null && value != null) {
			if (value instanceof Boolean) {
				intent.putExtra(key, (Boolean) value);
			} else if (value instanceof Boolean[]) {
				intent.putExtra(key, (Boolean[]) value);
			} else if (value instanceof String) {
				intent.putExtra(key, (String) value);
			} else if (value instanceof String[]) {
				intent.putExtra(key, (String[]) value);
			} else if (value instanceof Integer) {
				intent.putExtra(key, (Integer) value);
			} else if (value instanceof Integer[]) {
				intent.putExtra(key, (Integer[]) value);
			} else if (value instanceof Long) {
				intent.putExtra(key, (Long) value);
			} else if (value instanceof Long[]) {
				intent.putExtra(key, (Long[]) value);
			} else if (value instanceof Double) {
				intent.putExtra(key, (Double) value);
			} else if (value instanceof Double[]) {
				intent.putExtra(key, (Double[]) value);
			} else if (value instanceof Float) {
				intent.putExtra(key, (Float) value);
			} else if (value instanceof Float[]) {
				intent.putExtra(key, (Float[]) value);
			} else {
				// Any other type throws; for example, a primitive int[] is not an Integer[] and
				// ends up here.
				throw new IllegalArgumentException("Not support data Type!");
			}
		}
	}
}
