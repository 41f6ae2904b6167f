// Stand-in for com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter (sticky headers
// library): an adapter whose items fall in groups, each group having a header view.
package com.jiang.android.lib.adapter.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /** The group of the item; items with the same id in a row share one header. Negative: none. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
