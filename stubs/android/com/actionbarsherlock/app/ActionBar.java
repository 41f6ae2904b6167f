// Stand-in for com.actionbarsherlock.app.ActionBar (ActionBarSherlock 4.x, whose served build
// needs support-v4 internals and its own R): an action bar drawn by the activity itself, in a
// bar container it hands over; it holds the custom view, background, options and visibility.
package com.actionbarsherlock.app;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActionBar {

    public static final int DISPLAY_HOME_AS_UP = 0x4;
    public static final int DISPLAY_SHOW_CUSTOM = 0x10;

    private final ViewGroup mBar;
    private View mCustomView;
    private int mDisplayOptions;

    public ActionBar(ViewGroup bar) {
        mBar = bar;
    }

    public void setBackgroundDrawable(Drawable d) {
        mBar.setBackgroundDrawable(d);
    }

    public void setCustomView(int resId) {
        setCustomView(LayoutInflater.from(mBar.getContext()).inflate(resId, mBar, false));
    }

    public void setCustomView(View view) {
        if (mCustomView != null) {
            mBar.removeView(mCustomView);
        }
        mCustomView = view;
        if (view != null) {
            mBar.addView(view);
        }
        applyOptions();
    }

    public View getCustomView() {
        return mCustomView;
    }

    public void setDisplayOptions(int options) {
        mDisplayOptions = options;
        applyOptions();
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        setDisplayOptions(showHomeAsUp ? mDisplayOptions | DISPLAY_HOME_AS_UP
                : mDisplayOptions & ~DISPLAY_HOME_AS_UP);
    }

    public void show() {
        mBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mBar.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return mBar.getVisibility() == View.VISIBLE;
    }

    private void applyOptions() {
        if (mCustomView != null) {
            mCustomView.setVisibility((mDisplayOptions & DISPLAY_SHOW_CUSTOM) != 0 ? View.VISIBLE : View.GONE);
        }
    }
}
