package com.calritia.app.bsafe.ui.view.popupmenu;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: its text and/or icon and the id its clicks report. A sticky
 * item leaves the popup open when clicked.
 */
public class ActionItem {

    private final String title;
    private final Drawable icon;
    private final int actionId;
    private boolean sticky;
    private Integer backgroundColor;

    public ActionItem(String title, Drawable icon, int actionId) {
        this.title = title;
        this.icon = icon;
        this.actionId = actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getActionId() {
        return actionId;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /** null: the popup's own background. */
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }
}
