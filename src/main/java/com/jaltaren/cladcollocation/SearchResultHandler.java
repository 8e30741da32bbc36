/*
 * Applies the search activity's background loads on the UI thread. Message 1002 binds the fetched
 * products to a new product adapter on listView, or shows the empty view if none came; 1001 shows
 * the empty view. Message 1101 binds keyword suggestions to resultList. Each case reads fields
 * that a loader thread wrote before sending.
 */
package com.jaltaren.cladcollocation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaltaren.cladcollocation.adapter.BuyNineRankAdapter;
import com.jaltaren.cladcollocation.adapter.SearchSuggestAdapter;

class SearchResultHandler extends Handler {

	private final SearchActivity activity;

	SearchResultHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.noProductsLayout.setVisibility(View.VISIBLE);
			break;
		case 1002:

			// A null list shows the empty view; loadingLayout is hidden in both branches.
			if (activity.products != null) {
				//********************适配器！！！***************
				activity.productAdapter = new BuyNineRankAdapter(activity, activity.products,
						activity.thumbParams,3);
				activity.listView.setAdapter(activity.productAdapter);
			} else {
				activity.noProductsLayout.setVisibility(View.VISIBLE);
			}
			activity.loadingLayout.setVisibility(View.GONE);
			break;
		case 1101:
			// A null or empty suggestion list leaves resultList's current adapter in place.
			if (activity.keywords != null && activity.keywords.size() != 0) {
				
				activity.keywordAdapter = new SearchSuggestAdapter(activity, activity.keywords);
				activity.resultList.setAdapter(activity.keywordAdapter);
			}
			break;
		}

	}
}
