/*
 * Runs every touch through a GestureDetector before the normal dispatch and takes the gesture away
 * from its children once the drag is at least as horizontal as it is vertical. After it takes
 * over, onTouchEvent clears touchHandled, so later scroll moves and the final ACTION_UP reach the
 * ScrollListener. Gestures the children keep never reach the listener.
 */
package com.jaltaren.cladcollocation.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout布局解决与ScrollView水平滑动的拦截冲突
 * 
 * 
 */
public class MyLinearLayout extends LinearLayout {

	public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Each new touch sets touchHandled back to true, which keeps listener calls off until
			// this layout's own onTouchEvent runs.
			touchHandled = true;
			return super.onDown(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {

			if (!touchHandled && scrollListener != null) {
				scrollListener.onScrollMove(e1, e2, distanceX, distanceY);
			}
			// Example: a drag from (0,0) to (30,10) has |dy| 10, not above |dx| 30, so it returns
			// true and the layout intercepts. A drag to (5,20) returns false, so the child keeps
			// it. Equal distances count as horizontal.
			return !(Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX()
					- e2.getX()));
		}

	}

	public interface ScrollListener {
		public void onScrollEnd();

		public void onScrollMove(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY);
	}

	private boolean touchHandled = false;
    
	/**
	 * Holds the detector's last result, which onInterceptTouchEvent returns.
	 */
	private boolean intercepting = false;
    
	private ScrollListener scrollListener = null;

	private GestureDetector gestureDetector = new GestureDetector(
			new ScrollGestureListener());

	public MyLinearLayout(Context context) {
       this(context, null);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees the event before super dispatches it, so intercepting is already up to
		// date when onInterceptTouchEvent is asked.
		intercepting = gestureDetector.onTouchEvent(ev);
		if (MotionEvent.ACTION_UP == ev.getAction() && !touchHandled
				&& scrollListener != null) {
			scrollListener.onScrollEnd();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		super.onInterceptTouchEvent(ev);
		return intercepting;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reaching this method means the layout now owns the gesture, so the listener callbacks
		// are unlocked.
		touchHandled = false;
		return super.onTouchEvent(event);
	}
}
