/*
 * Carries three flag values for a column as strings, fixed after construction. Callers compare
 * them as text, not as booleans.
 */
package com.jaltaren.cladcollocation.find;

public class ColumnInfo {
	private String verifiedFlag;
	private String loginFlag;
	private String drawTimeFlag;

	public ColumnInfo(String verifiedFlag, String loginFlag, String drawTimeFlag) {
		this.verifiedFlag = verifiedFlag;
		this.loginFlag = loginFlag;
		this.drawTimeFlag = drawTimeFlag;
	}

	public String getVerifiedFlag() {
		return verifiedFlag;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public String getDrawTimeFlag() {
		return drawTimeFlag;
	}
}
