/*
 * Reacts after each edit of the search box. Empty input hides the search layout and reloads the
 * initial data; other input shows the layout and searches for the text.
 */
package com.jaltaren.cladcollocation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	private final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		// Reads from searchInput rather than from s and trims it, so an input such as "  " counts
		// as empty.
		String keyword = activity.searchInput.getText().toString().trim();
		if (keyword == null || keyword.length() == 0) {
			activity.searchLayout.setVisibility(View.GONE);
			activity.loadInitialData();
		} else {
			activity.searchLayout.setVisibility(View.VISIBLE);
			// Runs on every edit, so typing "ab" searches for "a" and then for "ab".
			activity.searchProducts(keyword);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
}
