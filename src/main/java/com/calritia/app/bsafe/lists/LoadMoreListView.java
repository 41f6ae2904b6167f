package com.calritia.app.bsafe.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.calritia.app.bsafe.R;

/**
 * A ListView that asks its listener for the next page when the user scrolls to its end. While a
 * page loads a progress footer (id load_more_footer) shows; once the listener reports that no
 * more pages exist, the list stops asking.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Called when the list reaches its end and wants the next page.
	 */
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener mOnLoadMoreListener;
	private OnScrollListener mOnScrollListener;
	private FrameLayout mFooter;
	private ProgressBar mProgress;
	private boolean mIsLoadingMore;
	private boolean mHasMore = true;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mFooter = new FrameLayout(context);
		mFooter.setId(R.id.load_more_footer);
		mProgress = new ProgressBar(context);
		mProgress.setVisibility(View.GONE);
		mFooter.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		addFooterView(mFooter);
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (mOnLoadMoreListener != null && mHasMore && !mIsLoadingMore && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			mIsLoadingMore = true;
			mProgress.setVisibility(View.VISIBLE);
			mOnLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Ends the current load and hides the footer's progress. hasMore false means the last page
	 * has come: the list asks no more.
	 */
	public void onLoadMoreComplete(boolean hasMore) {
		mIsLoadingMore = false;
		mHasMore = hasMore;
		mProgress.setVisibility(View.GONE);
	}
}
