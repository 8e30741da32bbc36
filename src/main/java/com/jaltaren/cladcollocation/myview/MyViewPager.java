/*
 * A ViewPager that claims every touch from its parent and pages normally, except that a lift at
 * exactly the down coordinates is reported to OnSingleTouchListener as a tap.
 * onInterceptTouchEvent always returns true, so views inside the pages never receive touches and
 * every event reaches this class's onTouchEvent.
 */
package com.jaltaren.cladcollocation.myview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	OnSingleTouchListener singleTouchListener;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 拦截所有触摸事件，交给自身的onTouchEvent处理
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stops ancestors from stealing the gesture before dispatch runs.
		getParent().requestDisallowInterceptTouchEvent(true);
		super.dispatchTouchEvent(ev);
		// Always reports the event as consumed so the parent keeps sending the rest of the
		// gesture.
		return true;
	}

	PointF downPoint = new PointF();
	PointF movePoint = new PointF();

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;
		// Tracks the latest position, which on ACTION_UP is the lift point compared against
		// downPoint.
		movePoint.x = ev.getX();
		movePoint.y = ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// 抬起位置与按下位置相同时视为单击
			if (downPoint.x == movePoint.x && downPoint.y == movePoint.y)
				fireSingleTouch();
			else {
				handled = super.onTouchEvent(ev);
			}
		} else {
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	public void fireSingleTouch() {
		if (singleTouchListener != null)
			singleTouchListener.onSingleTouch();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		this.singleTouchListener = listener;
	}
}
