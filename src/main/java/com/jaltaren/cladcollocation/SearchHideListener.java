/*
 * Hides the search results panel and dismisses the soft keyboard. It also clears hasResults, so
 * SearchToggleListener's next click shows the panel again.
 */
package com.jaltaren.cladcollocation;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchHideListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchHideListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hasResults = false;
		activity.centerLayout.setVisibility(View.GONE);
		// peekDecorView returns null until the window's decor exists, so the keyboard call is
		// skipped in that case.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
