/*
 * A paging container that places each child one pager-width to the right of the previous one and
 * shows a page by scrolling. A page is changed only through the horizontal scroll offset. The
 * container takes over a touch only when it is a clearly horizontal drag, so taps still reach the
 * buttons on the page. On release it snaps to the previous, current or next page. setPage keeps
 * mCurrentPage in range and colours the marks row that addPagerControl adds.
 */
package com.telnedex.android.funnyenglishaccents;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Shows its child layouts as pages of its own width, one at a time; a horizontal swipe turns
 * to the next or previous page, and the page control marks the current one.
 */
public class HorizontalPagerWithPageControl extends ViewGroup {

	/**
	 * Distance in pixels that a finger must move before it counts as a drag. It is used both to
	 * take over a gesture and to decide on release whether to turn a page.
	 */
	private final int mTouchSlop;
	private int mCurrentPage;
	/**
	 * Set only in onInterceptTouchEvent on ACTION_DOWN; onTouchEvent measures every drag from this
	 * point.
	 */
	private float mDownX, mDownY;
	private LinearLayout mPageControl;

	public HorizontalPagerWithPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each page is measured to exactly the pager's own size, so one page fills the visible
		// area.
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			// With a width of 480, page 0 spans 0..480 and page 1 spans 480..960. scrollX then
			// chooses which page shows.
			getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
		}
	}

	/** Takes over a horizontal drag only, so that a tap still reaches the page's buttons. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
		}
		float dx = Math.abs(ev.getX() - mDownX);
		// A tap never intercepts, because it has no MOVE. A move of 20 right and 5 down with a
		// slop of 8 intercepts. A move of 20 down does not.
		return ev.getAction() == MotionEvent.ACTION_MOVE && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Positive when the finger moved left, which means toward the next page.
		float dx = mDownX - ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int last = (getChildCount() - 1) * getWidth();
			// The scroll follows the finger but is clamped to the first and last page. For
			// example, with a width of 480 and 3 pages, a drag right on page 0 stays at 0.
			scrollTo((int) Math.max(0, Math.min(last, mCurrentPage * getWidth() + dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
			// A release beyond the slop moves one page in the drag direction. setPage clamps this
			// at both ends, so a swipe past the last page stays there.
			setPage(Math.abs(dx) > mTouchSlop ? mCurrentPage + (int) Math.signum(dx) : mCurrentPage);
			break;
		case MotionEvent.ACTION_CANCEL:
			setPage(mCurrentPage);
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/** Adds a row of marks, one per page, to the parent right after the pager. */
	public void addPagerControl() {
		// Call this after the pages are added and the pager is in a parent, because it counts
		// children now and casts getParent(). Pages added later get no mark.
		mPageControl = new LinearLayout(getContext());
		mPageControl.setGravity(Gravity.CENTER);
		// 10 dp in pixels. At density 2 this gives 20 px marks with 10 px margins.
		int size = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			mPageControl.addView(new View(getContext()), params);
		}
		ViewGroup parent = (ViewGroup) getParent();
		parent.addView(mPageControl, parent.indexOfChild(this) + 1);
		setPage(mCurrentPage);
	}

	private void setPage(int page) {
		// With no children, min gives -1 and max lifts the result to 0.
		mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
		scrollTo(mCurrentPage * getWidth(), 0);
		// The null check lets setPage run before addPagerControl has built the marks.
		for (int i = 0; mPageControl != null && i < mPageControl.getChildCount(); i++) {
			mPageControl.getChildAt(i).setBackgroundColor(i == mCurrentPage ? Color.BLUE : Color.LTGRAY);
		}
	}
}
