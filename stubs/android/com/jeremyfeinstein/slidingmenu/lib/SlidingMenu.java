// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served):
// a frame holding the content and, behind it, a left menu and a right (secondary) menu. Showing a
// menu hides the content; going back to the content tells the OnClosedListener. No sliding
// animation or touch dragging.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mMenu;
    private final FrameLayout mSecondaryMenu;
    private final FrameLayout mContent;
    private OnClosedListener mOnClosedListener;
    private int mMode = LEFT;
    private int mTouchModeAbove;
    private int mShadowWidth;
    private int mBehindOffset;
    private float mFadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new FrameLayout(context);
        mSecondaryMenu = new FrameLayout(context);
        mContent = new FrameLayout(context);
        addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSecondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showViews(mContent);
    }

    /** The frame the activity's content goes into. */
    public FrameLayout getContentFrame() {
        return mContent;
    }

    public void setMenu(View view) {
        mMenu.removeAllViews();
        mMenu.addView(view);
    }

    public void setSecondaryMenu(View view) {
        mSecondaryMenu.removeAllViews();
        mSecondaryMenu.addView(view);
    }

    public void setSecondaryMenu(int res) {
        setSecondaryMenu(LayoutInflater.from(getContext()).inflate(res, mSecondaryMenu, false));
    }

    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT && mode != LEFT_RIGHT) {
            throw new IllegalStateException("SlidingMenu mode must be LEFT, RIGHT, or LEFT_RIGHT");
        }
        mMode = mode;
    }

    /**
     * The touch mode, shadow width, behind offset and fade degree are only stored, and nothing
     * here reads them back, while the library uses them for dragging, the shadow, the part of the
     * content left visible beside an open menu, and the menu fade.
     */
    public void setTouchModeAbove(int i) {
        mTouchModeAbove = i;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float f) {
        if (f > 1.0f || f < 0.0f) {
            throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
        }
        mFadeDegree = f;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    /**
     * Every show and toggle call ignores animate and switches visibility at once, while the
     * library slides the content aside.
     */
    public void showMenu(boolean animate) {
        if (mMode != RIGHT) {
            showViews(mMenu);
        }
    }

    public void showSecondaryMenu(boolean animate) {
        if (mMode != LEFT) {
            showViews(mSecondaryMenu);
        }
    }

    public void showContent(boolean animate) {
        boolean wasOpen = isMenuShowing();
        showViews(mContent);
        if (wasOpen && mOnClosedListener != null) {
            mOnClosedListener.onClosed();
        }
    }

    public void toggle(boolean animate) {
        if (isMenuShowing()) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    public boolean isMenuShowing() {
        return mContent.getVisibility() != View.VISIBLE;
    }

    private void showViews(View shown) {
        mMenu.setVisibility(shown == mMenu ? View.VISIBLE : View.GONE);
        mSecondaryMenu.setVisibility(shown == mSecondaryMenu ? View.VISIBLE : View.GONE);
        mContent.setVisibility(shown == mContent ? View.VISIBLE : View.GONE);
    }
}
