/*
 * A ListView with a pull-to-refresh header that also drives a few views supplied by the caller.
 * The header is measured once and hidden with a negative top padding equal to its height. While
 * the first item is visible, onTouchEvent moves state from IDLE to PULL to RELEASE by a third of
 * the finger's travel, and lifting in RELEASE enters REFRESHING and calls OnRefreshListener. The
 * caller must then call onRefreshComplete to return to IDLE. onScroll also shows topPageLayout
 * once hscrollView rises above the title area, and toggles topImage by scroll direction. topImage
 * is used without a null check, so setTopView must run before any scroll callback.
 */
package com.jaltaren.cladcollocation.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltaren.cladcollocation.R;
import com.jaltaren.cladcollocation.common.ScreenUtil;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * The value in state selects the branch taken in onTouchEvent and in updateHeader.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_IDLE = 3;
	private static final int STATE_FLING = 4;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private LayoutInflater inflater;

	/**
	 * The header's measured height. A top padding of -headerHeight hides it, and 0 shows it fully.
	 */
	private int headerHeight;
	private LinearLayout header;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipsText;
	private TextView lastUpdatedText;

	/**
	 * Y of the touch where the pull began. touchStarted makes sure it is recorded only once per
	 * touch.
	 */
	private int startY;
	private int state;
	/**
	 * Set on entering RELEASE so that a later fall back to PULL plays the arrow-down animation
	 * once.
	 */
	private boolean bounceBack;
	private boolean touchStarted;

	private OnRefreshListener refreshListener;

	/**
	 * True only while onScroll reports the first visible item as 0. Pull handling is skipped
	 * otherwise.
	 */
	private boolean refreshable;

	public MyListView(Context context) {
		super(context);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);
		header = (LinearLayout) inflater.inflate(R.layout.lv_header, null);
		tipsText = (TextView) header.findViewById(R.id.lvHeaderTipsTv);
		lastUpdatedText = (TextView) header
				.findViewById(R.id.lvHeaderLastUpdatedTv);
		arrowImage = (ImageView) header.findViewById(R.id.lvHeaderArrowIv);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) header
				.findViewById(R.id.lvHeaderProgressBar);

		// The header has not been laid out yet, so it is measured by hand. Otherwise
		// getMeasuredHeight would return 0. Example: a header 80 px tall gets top padding -80.
		measureView(header);
		headerHeight = header.getMeasuredHeight();
		header.setPadding(0, -1 * headerHeight, 0, 0);
		header.invalidate();

		addHeaderView(header, null, false);
		setOnScrollListener(this);

		// Turns the arrow from 0 to -180 degrees about its centre in 250 ms, and fillAfter keeps
		// it pointing up. flipDownAnimation turns it back in 200 ms.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		state = STATE_IDLE;
		refreshable = false;
	}

	/**
	 * First visible position recorded when scrolling last went idle. onScroll compares against it
	 * to tell the scroll direction.
	 */
	int lastFirstVisible = 0;
	private boolean scrollEnabled = true;
	private Boolean headerShown = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// When scrolling stops at the very top, topImage is hidden.
			lastFirstVisible = view.getFirstVisiblePosition();
			if (lastFirstVisible == 0) {
				topImage.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	private int titleOffset = 0;
	private int titleBottom = 0;
	private int hscrollTop = 0;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (titleLayout != null && hscrollView != null) {
			// The offset is 9/64 of the screen height, so 1280 px gives 180. titleBottom is the
			// title's window y plus that offset, and it is published through
			// ScreenUtil.setTitleBottom.
			titleOffset = ScreenUtil.getScreenHeight() * 9 / 64;
			int[] titlelocation = new int[2];
			titleLayout.getLocationInWindow(titlelocation);
			titleBottom = titlelocation[1] + titleOffset;
			ScreenUtil.setTitleBottom(titleBottom);
			int[] scrlocation = new int[2];
			hscrollView.getLocationInWindow(scrlocation);
			hscrollTop = scrlocation[1];
			// Example: titleBottom 230 and an hscrollView top of 200 make topPageLayout visible. A
			// top of 240 hides it.
			if (hscrollTop < titleBottom) {
				topPageLayout.setVisibility(View.VISIBLE);
				headerShown = true;
			} else {
				topPageLayout.setVisibility(View.GONE);
				headerShown = false;
			}
		}
		if (firstVisibleItem == 0) {
			refreshable = true;
		} else {
			refreshable = false;
		}
		// Moving to a higher first position than at the last idle hides topImage, and a lower one
		// shows it. An equal position leaves it as it is.
		int result = view.getFirstVisiblePosition() - lastFirstVisible;
		if (result > 0) {
			topImage.setVisibility(View.GONE);
		} else if (view.getFirstVisiblePosition() - lastFirstVisible < 0) {
			topImage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("isRefreshable====>" + refreshable);
		if (refreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The start point is recorded only on the first DOWN of a touch.
				if (touchStarted == false) {
					touchStarted = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// On lift, PULL (not pulled far enough) snaps back to IDLE and RELEASE starts a
				// refresh. REFRESHING ignores the lift.
				if (state != STATE_REFRESHING && state != STATE_FLING) {
					if (state == STATE_PULL) {
						state = STATE_IDLE;
						updateHeader();
					}

					if (state == STATE_RELEASE) {
						state = STATE_REFRESHING;
						updateHeader();
						notifyRefresh();
					}
				}
				touchStarted = false;
				bounceBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int moveY = (int) event.getY();
				// If DOWN was not seen while refreshable, the first MOVE becomes the start point.
				if (touchStarted == false) {
					touchStarted = true;
					startY = moveY;
				}
				if (state != STATE_REFRESHING && touchStarted
						&& state != STATE_FLING) {
					if (state == STATE_RELEASE) {
						// Keeps the list pinned to its first row while the header is being pulled.
						setSelection(0);
						// Example with headerHeight 60: 150 px of travel gives 150/3 = 50, which
						// is below 60, so RELEASE falls back to PULL. Travel of 0 or less returns
						// to IDLE.
						if ((moveY - startY) / 3 < headerHeight && moveY - startY > 0) {
							state = STATE_PULL;
							updateHeader();
						} else if (moveY - startY <= 0) {
							state = STATE_IDLE;
							updateHeader();
						}
					}

					if (state == STATE_PULL) {
						setSelection(0);
						// Example with headerHeight 60: 180 px gives 60, which is at least 60, so
						// the state becomes RELEASE.
						if ((moveY - startY) / 3 >= headerHeight) {
							state = STATE_RELEASE;
							bounceBack = true;
							updateHeader();
						} else if (moveY - startY <= 0) {
							state = STATE_IDLE;
							updateHeader();
						}
					}

					// Checked after the PULL and RELEASE branches, so a single move can go from
					// IDLE to PULL but no further in the same event.
					if (state == STATE_IDLE && moveY - startY > 0) {
						state = STATE_PULL;
						updateHeader();
					}

					if (state == STATE_PULL) {
						// Example: -60 + 150/3 = -10, so 50 px of the header shows.
						header.setPadding(0, -1 * headerHeight
								+ (moveY - startY) / 3, 0, 0);
					}

					if (state == STATE_RELEASE) {
						// Example: 210/3 - 60 = 10, so the header sits 10 px below the top.
						header.setPadding(0, (moveY - startY) / 3 - headerHeight,
								0, 0);
					}
				}
				break;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A touch lifted while not refreshable ends too, so the next pull records its own start.
			touchStarted = false;
		}
		return super.onTouchEvent(event);
	}

	private void updateHeader() {
		switch (state) {
		case STATE_REFRESHING:
			// Zero padding shows the whole header while refreshing, with the spinner in place of
			// the arrow.
			header.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;

		case STATE_IDLE:
			header.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.refresh_arrow_down);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;

		case STATE_PULL:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// True only when coming back from RELEASE. It is cleared so that later PULL redraws do
			// not play the flip again.
			if (bounceBack) {
				bounceBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;

		case STATE_RELEASE:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// Played on every entry into RELEASE.
			arrowImage.startAnimation(flipUpAnimation);
			tipsText.setText("松开刷新");
			break;
		}
	}

	/**
	 * Measures against a zero-size parent spec. When the layout height is positive it is used
	 * exactly, otherwise the height is unspecified so the view wraps its content. With no layout
	 * params the view is treated as fill-parent wide and wrap-content tall.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Sets the state back to IDLE, hides the header and stamps the current time using
	 * Date.toLocaleString.
	 */
	public void onRefreshComplete() {
		state = STATE_IDLE;
		lastUpdatedText
				.setText("最近更新:" + new Date().toLocaleString());
		updateHeader();
	}

	/**
	 * With no listener set, the header stays in REFRESHING until onRefreshComplete is called.
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * titleLayout and hscrollView may be left null, which skips the title check. topPageLayout is
	 * needed once both are set.
	 */
	private ImageView topImage;
	private LinearLayout topPageLayout;
	private LinearLayout titleLayout;
	private HorizontalScrollView hscrollView;

	public void setTopView(ImageView imgView) {
		this.topImage = imgView;
	}

	public void setTop_pageView(LinearLayout top_pageView) {
		this.topPageLayout = top_pageView;
	}

	public void setTitleView(LinearLayout titleView) {
		this.titleLayout = titleView;
	}

	public void setHscrollView(HorizontalScrollView hscrollView) {
		this.hscrollView = hscrollView;
	}

}
