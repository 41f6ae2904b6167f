// Stand-in for com.actionbarsherlock.view.MenuItem (ActionBarSherlock 4.x, whose served build
// needs support-v4 internals and its own R): a menu item as the Sherlock callbacks receive it.
package com.actionbarsherlock.view;

public interface MenuItem {

    int getItemId();
}
