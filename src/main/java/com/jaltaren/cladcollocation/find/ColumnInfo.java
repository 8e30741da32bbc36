package com.jaltaren.cladcollocation.find;

public class ColumnInfo {
	private String firstValue;
	private String secondValue;
	private String thirdValue;

	public ColumnInfo(String firstValue, String secondValue, String thirdValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
	}

	public String getFirstValue() {
		return firstValue;
	}

	public String getSecondValue() {
		return secondValue;
	}

	public String getThirdValue() {
		return thirdValue;
	}
}
