// Stand-in for the PLA pull-to-refresh multi-column list widget (not served by any registry): a pull down at the top asks for a refresh.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MultiColumnPullToRefreshListView extends MultiColumnListView {

	/** Refresh listener. */
	public interface b {
		void a();
	}

	private b refreshListener;
	private boolean refreshing;
	private float downY;

	public MultiColumnPullToRefreshListView(Context context) {
		super(context);
	}

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(b listener) {
		refreshListener = listener;
	}

	/** Ends a refresh, so a pull down asks again. */
	public void d() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && refreshListener != null && !refreshing
				&& ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
				&& getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop())) {
			refreshing = true;
			refreshListener.a();
		}
		return super.dispatchTouchEvent(ev);
	}
}
