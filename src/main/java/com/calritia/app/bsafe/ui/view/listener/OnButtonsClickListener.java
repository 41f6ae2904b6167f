/*
 * Callbacks fired when the user accepts or declines a given guardian.
 */
package com.calritia.app.bsafe.ui.view.listener;

import com.calritia.app.bsafe.domain.Guardian;

public interface OnButtonsClickListener {

    void onAcceptClick(Guardian guardian);

    void onDeclineClick(Guardian guardian);
}
