// Stand-in for com.actionbarsherlock.view.Menu (ActionBarSherlock 4.x, whose served build needs
// support-v4 internals and its own R): an options menu as the Sherlock callbacks receive it.
package com.actionbarsherlock.view;

public interface Menu {
}
