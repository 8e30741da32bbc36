/*
 * Opens a web search for the typed keyword after checking that the network is up and that the
 * trimmed input is not empty. A non-empty keyword is passed to f.b. WebActivity then starts with
 * flag 2002, a title built from the keyword, and the search URL.
 */
package com.jaltaren.cladcollocation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.AppUtil;
import com.jaltaren.cladcollocation.common.NetworkUtil;
import com.umeng.a.f;

class SearchSubmitListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchSubmitListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (NetworkUtil.isNetworkAvailable(activity)) {

			// The input is trimmed, so input of only spaces counts as empty and gets the prompt
			// toast.
			String inputKeyword = activity.searchInput.getText().toString().trim();
			if (inputKeyword == null || inputKeyword.length() == 0) {
				Toast.makeText(activity, "请输入搜索关键字...", Toast.LENGTH_LONG).show();
			} else {
				f.b(activity, "click_search_text", inputKeyword);
				Intent it = new Intent(activity, WebActivity.class);
				it.putExtra("flag", 2002);
				it.putExtra("titleContent", "淘宝网：" + inputKeyword);
				// The keyword is encoded with AppUtil.urlEncodeUtf8 before being appended to the URL;
				// the title uses it unencoded.
				it.putExtra("url", AppConfig.searchTaobaoUrl + AppUtil.urlEncodeUtf8(inputKeyword));
				activity.startActivity(it);
			}
		} else {
			// With no network, only a toast is shown and no activity starts.
			Toast.makeText(activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
		}
	}
}
