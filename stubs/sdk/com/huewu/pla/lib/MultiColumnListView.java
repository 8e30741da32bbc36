// Stand-in for the PLA multi-column list widget (not served by any registry): a one-column ListView that asks for more at the end.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MultiColumnListView extends ListView {

	/** Load-more listener. */
	public interface c {
		void a();
	}

	private c loadMoreListener;
	private boolean loadingMore;

	public MultiColumnListView(Context context) {
		super(context);
		init();
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only when the adapter holds items besides the header and footer views.
				if (loadMoreListener != null && !loadingMore
						&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadingMore = true;
					loadMoreListener.a();
				}
			}
		});
	}

	/** Adds a header view. */
	public void c(View header) {
		addHeaderView(header);
	}

	/** Adds a footer view. */
	public void f(View footer) {
		addFooterView(footer);
	}

	public void setOnLoadMoreListener(c listener) {
		loadMoreListener = listener;
	}

	/** Ends a load-more, so the end of the list asks again. */
	public void a() {
		loadingMore = false;
	}
}
