/*
 * Builds a vertical list of text rows inside a focusable PopupWindow, one row per ActionItem
 * added. Each row's click handler reports the index the item had when it was added, plus its
 * action id, to the current listener. It then dismisses the window unless the item is sticky. Rows
 * go straight into the window's content view, so items are meant to be added before show. The
 * listener is read on each click, so it can be set or replaced at any time.
 */
package com.calritia.app.bsafe.ui.view.popupmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A small popup list of ActionItems shown under a view. A click reports the item's position and
 * id to the listener and closes the popup, unless the item is sticky.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    private final Activity mActivity;
    private final List<ActionItem> mItems = new ArrayList<ActionItem>();
    /**
     * The popup's content view; each addActionItem appends one row to it, so row order is the
     * order of adding.
     */
    private final LinearLayout mTrack;
    private final PopupWindow mWindow;
    private OnActionItemClickListener mListener;

    @Inject
    public QuickAction(Activity activity) {
        mActivity = activity;
        mTrack = new LinearLayout(activity);
        mTrack.setOrientation(LinearLayout.VERTICAL);
        mTrack.setBackgroundColor(Color.WHITE);
        // The last argument makes the window focusable, so it takes key input such as back while
        // shown.
        mWindow = new PopupWindow(mTrack, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window; it is transparent so the white track shows through.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    public void addActionItem(final ActionItem item) {
        // Read before the add, so the first item reports position 0, the second 1, and so on.
        final int pos = mItems.size();
        mItems.add(item);
        TextView row = new TextView(mActivity);
        // Converts 12 dp to pixels, truncating: density 1.5 gives 18 px and density 2.0 gives 24
        // px.
        int pad = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        if (item.getTitle() != null) {
            row.setText(item.getTitle());
        }
        if (item.getIcon() != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        }
        if (item.getBackgroundColor() != null) {
            row.setBackgroundColor(item.getBackgroundColor());
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(QuickAction.this, pos, item.getActionId());
                }
                // The listener runs before dismissal, and with no listener a click still closes a
                // non-sticky popup.
                if (!item.isSticky()) {
                    mWindow.dismiss();
                }
            }
        });
        mTrack.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }
}
