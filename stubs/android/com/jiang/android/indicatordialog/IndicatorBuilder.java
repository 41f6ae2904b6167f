// Stand-in for com.jiang.android.indicatordialog.IndicatorBuilder (IndicatorDialog library): sets
// up a popup list (a RecyclerView with the given adapter) shown next to a view. The arrow's
// direction and position are kept but not drawn.
package com.jiang.android.indicatordialog;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public class IndicatorBuilder {
    final Activity activity;
    int width = -2;
    int height = -2;
    int bgColor = 0xffffffff;
    boolean dimEnabled = true;
    int gravity;
    int radius;
    float arrowRectage = 0.5f;
    int arrowDirection;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter<?> adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    public IndicatorBuilder bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public IndicatorBuilder dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /**
     * The gravity is only stored; IndicatorDialog here never reads it, so the popup's left edge
     * always lines up with the anchor's left edge. In the library, gravity aligns the popup left,
     * centre or right of the anchor.
     */
    public IndicatorBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder ArrowRectage(float rectage) {
        this.arrowRectage = rectage;
        return this;
    }

    public IndicatorBuilder ArrowDirection(int direction) {
        this.arrowDirection = direction;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Throws when no adapter or layout manager was given. */
    public IndicatorDialog create() {
        if (adapter == null) throw new IllegalStateException("adapter must be set");
        if (layoutManager == null) throw new IllegalStateException("layoutManager must be set");
        return new IndicatorDialog(this);
    }
}
