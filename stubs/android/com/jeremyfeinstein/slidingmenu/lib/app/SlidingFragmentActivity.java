// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity (SlidingMenu
// library built on ActionBarSherlock, not served): a support-v4 FragmentActivity whose window
// holds a Sherlock-style action bar above a SlidingMenu; setContentView fills the SlidingMenu's
// content, setBehindContentView its left menu. Android's options-menu callbacks are passed on to
// the Sherlock ones.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureViews();
    }

    /**
     * The window's views are made on first use, which may come before onCreate (an action bar
     * asked for early): the activity is attached by then.
     */
    private void ensureViews() {
        if (mSlidingMenu != null) {
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout bar = new FrameLayout(this);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mSlidingMenu = new SlidingMenu(this);
        root.addView(mSlidingMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mActionBar = new ActionBar(bar);
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        ensureViews();
        FrameLayout content = mSlidingMenu.getContentFrame();
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ensureViews();
        FrameLayout content = mSlidingMenu.getContentFrame();
        content.removeAllViews();
        content.addView(view, params);
    }

    public void setBehindContentView(int layoutResID) {
        ensureViews();
        mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
    }

    public SlidingMenu getSlidingMenu() {
        ensureViews();
        return mSlidingMenu;
    }

    public void toggle() {
        getSlidingMenu().toggle(true);
    }

    public ActionBar getSupportActionBar() {
        ensureViews();
        return mActionBar;
    }

    @Override
    public void onBackPressed() {
        if (mSlidingMenu != null && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(final android.view.Menu menu) {
        // The Sherlock callback gets a new Menu object that holds no reference to the Android
        // menu, so nothing it does to it reaches the window's options menu, unlike
        // ActionBarSherlock, which passes a wrapper around the real menu.
        return onPrepareOptionsMenu(new Menu() {
        }) | super.onPrepareOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final android.view.MenuItem item) {
        // Of the Android item, only its id reaches the Sherlock callback through this wrapper.
        return onOptionsItemSelected(new MenuItem() {
            @Override
            public int getItemId() {
                return item.getItemId();
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
