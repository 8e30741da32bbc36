/*
 * Flips the search results panel between shown and hidden on each click. The state is kept in
 * hasResults, which SearchHideListener also clears.
 */
package com.jaltaren.cladcollocation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchToggleListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchToggleListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasResults) {
			// 不显示搜索结果
			activity.hasResults = false;
			activity.centerLayout.setVisibility(View.GONE);
			// Hiding also dismisses the soft keyboard; peekDecorView can return null before the
			// window is set up, so the call is guarded.
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} else {
			// 显示搜索结果
			activity.hasResults = true;
			// Showing the panel leaves the keyboard as it is.
			activity.centerLayout.setVisibility(View.VISIBLE);

		}
	}
}
