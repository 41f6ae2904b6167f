/*
 * Shows history entries in a RecyclerView: onCreateViewHolder inflates the item_history row,
 * onBindViewHolder casts the item at that position from BaseAdapter's list to HistoryEntity, and
 * HistoryViewHolder fills in the icon, title and start date.
 */
package com.calritia.app.bsafe.modules.screen.history

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import timber.log.Timber

class HistoryAdapter : BaseAdapter<HistoryAdapter.HistoryViewHolder, Any>() {

    override fun setData(items: List<Any>?) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val historyView = inflate(parent, R.layout.item_history)

        return HistoryViewHolder(historyView)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The list is typed Any, so every item must be a HistoryEntity for this cast to succeed.
        val historyItem = getItems()[position] as HistoryEntity

        holder.bind(historyItem)
    }

    inner class HistoryViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, so bind can reuse them each time a row is
         * recycled.
         */
        private val iconIv: ImageView = view.findViewById(R.id.history_icon_type)
        private val titleTv: TextView = view.findViewById(R.id.history_first_row)
        private val descriptionIv: TextView = view.findViewById(R.id.history_second_row)

        fun bind(historyEntity: HistoryEntity) {
            // Logs both resource ids at debug level, which shows when the zero fallbacks below are
            // taken.
            Timber.d("*** %s %s", historyEntity.imageResId, historyEntity.typeResId)
            // A zero id means no icon was given, as in HistoryEntity.empty, so the history_sos
            // drawable is shown instead.
            if (historyEntity.imageResId != 0) {
                iconIv.setImageResource(historyEntity.imageResId)
            } else {
                iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.history_sos
                    )
                )
            }

            // Likewise, a zero type id falls back to the history_start string for the title.
            if (historyEntity.typeResId != 0) {
                titleTv.text = itemView.context.getString(historyEntity.typeResId)
            } else {
                titleTv.text = itemView.context.getString(R.string.history_start)
            }
            // The second row shows only the start date string, exactly as stored.
            descriptionIv.text = historyEntity.startDate

            this.itemView.setOnClickListener {

            }
        }
    }
}
