/*
 * Lists guardians as rows that flip between a selected and an unselected look when clicked. The
 * adapter keeps its own set of selected guardians. bind uses that set to restore the look of a
 * recycled row. A click flips the guardian's membership in the set, redraws the row and then
 * reports the guardian to the listener. The row's current look is read from the state icon's
 * visibility rather than stored anywhere.
 */
package com.calritia.app.bsafe.modules.screen.share_location

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.calritia.app.bsafe.modules.utils.setImage

class ChooseGuardianAdapter(
    private val listener: GuardianClickListener
) : BaseAdapter<RecyclerView.ViewHolder, Guardian>() {

    // Guardians currently shown with the selected look, so recycled rows can be restored.
    private val selectedGuardians = mutableSetOf<Guardian>()

    /**
     * Called after each row click, once the adapter has already flipped its own selection and the
     * row's look.
     */
    interface GuardianClickListener {
        fun onGuardianSelected(guardian: Guardian)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(parent, R.layout.item_choose_guardian)
        return ViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameTv: TextView = itemView.findViewById(R.id.name)
        private val photoIv: ImageView = itemView.findViewById(R.id.image)
        private val stateIv: ImageView = itemView.findViewById(R.id.state)
        private val circleIv: ImageView = itemView.findViewById(R.id.circle)
        private val checkMarkIv: ImageView = itemView.findViewById(R.id.check_mark)

        fun bind(guardian: Guardian) {
            nameTv.text = guardian.contact.name
            photoIv.setImage(guardian.profileImageUrl, R.drawable.shape_avatar_camera)
            // A visible state icon means the unselected look; toggle when it differs from the wanted one.
            if ((guardian in selectedGuardians) == (stateIv.visibility == View.VISIBLE)) {
                // A recycled row keeps the look of the guardian it showed before. For example, a
                // selected guardian bound to a row whose state icon is visible is switched here to
                // the selected look.
                changeItemClickState()
            }

            itemView.setOnClickListener {
                // remove returns false when the guardian was absent, so this one line flips
                // membership, judged by Guardian's equals and hashCode.
                if (!selectedGuardians.remove(guardian)) selectedGuardians.add(guardian)
                changeItemClickState()
                listener.onGuardianSelected(guardian)
            }
        }

        // Toggles the item between its selected and unselected look.
        private fun changeItemClickState() {
            // The state icon's visibility decides which way the row flips.
            if (stateIv.visibility == View.VISIBLE) {
                stateIv.visibility = View.GONE
                circleIv.visibility = View.VISIBLE
                checkMarkIv.visibility = View.VISIBLE
                nameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            } else {
                stateIv.visibility = View.VISIBLE
                checkMarkIv.visibility = View.GONE
                circleIv.visibility = View.INVISIBLE
                nameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite50))
            }

        }
    }
}
