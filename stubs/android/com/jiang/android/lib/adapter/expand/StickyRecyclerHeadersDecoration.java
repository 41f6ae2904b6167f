// Stand-in for com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration (sticky
// headers library): leaves room above the first item of each group and draws its header there;
// the header of the top visible group sticks to the top until the next group's header pushes it
// up.
package com.jiang.android.lib.adapter.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    @SuppressWarnings("rawtypes")
    private final StickyRecyclerHeadersAdapter adapter;
    /** header id -> its bound header view */
    private final Map<Long, View> headers = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !startsGroup(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // This always pushes the item down by the header's height, so headers sit above items as
        // in a vertical top-to-bottom list. The library also lays headers out for horizontal and
        // reversed lists.
        outRect.set(0, header(parent, position).getHeight(), 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            boolean top = i == 0;
            if (!top && !startsGroup(position)) continue;
            View header = header(parent, position);
            int y = Math.max(child.getTop() - header.getHeight(), top ? 0 : Integer.MIN_VALUE);
            if (top) {
                View next = nextGroupStart(parent, i);
                if (next != null) y = Math.min(y, next.getTop() - 2 * header.getHeight());
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), y);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    private View nextGroupStart(RecyclerView parent, int from) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) return parent.getChildAt(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }
}
