package com.calritia.app.bsafe.listeners;

/**
 * Lets a component ask its host to show or hide the action bar.
 */
public interface ActionBarListener {

    /** Show action bar.
     * @param show //on/off
     */
    public void showActionBar(boolean show);
}
