/*
 * Reports a loading flag, which starts false.
 */
package com.jaltaren.cladcollocation.common;

public class DataLoader {

	private boolean loading = false;

	public boolean isLoading() {
		return loading;
	}
}
