/*
 * Callback that receives the view clicked in a grid.
 */
package com.calritia.app.bsafe.ui.view.listener;

import android.view.View;

public interface OnGridClickedListener {
    void onGridClick(View view);
}
