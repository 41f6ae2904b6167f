package com.calritia.app.bsafe.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that, once expanded, is as tall as all its rows (for use inside a scrolling view, where
 * a grid would otherwise show one row).
 */
public class FullSizedGrid extends GridView {

    private boolean expanded;

    public FullSizedGrid(Context context) {
        super(context);
    }

    public FullSizedGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullSizedGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            int all = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, all);
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
