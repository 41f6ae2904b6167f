/*
 * Shows ViewSelectedGuardian items from the BaseAdapter's items list as selectable rows with a
 * name, an avatar and a selection look. Tapping a row flips the item's own selected flag, restyles
 * the row at once and then tells the GuardianClickListener. The flag lives on the item object, so
 * a row shows the same state when it is bound again.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.calritia.app.bsafe.modules.utils.gone
import com.calritia.app.bsafe.modules.utils.setImage
import com.calritia.app.bsafe.modules.utils.visible

class FollowMeAddGuardiansAdapter(private val listener: GuardianClickListener) :
    BaseAdapter<FollowMeAddGuardiansAdapter.ViewHolder, ViewSelectedGuardian>() {

    interface GuardianClickListener {
        fun onGuardianClick(guardian: ViewSelectedGuardian)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_follow_me_add_guardians, parent, false
                )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val avatarIv: ImageView = view.findViewById(R.id.guardian_select_profile_image)
        private val shadowIv: ImageView = view.findViewById(R.id.state)
        private val checkIv: ImageView = view.findViewById(R.id.check_mark)
        private var nameTv: TextView = view.findViewById(R.id.tv_guardian_select_name)

        /**
         * setViewState runs on every bind because rows are recycled, so a reused view must drop
         * the previous item's styling.
         */
        fun bind(guardian: ViewSelectedGuardian) {
            setViewState(guardian.selected)
            nameTv.text = guardian.contact.name
            avatarIv.setImage(guardian.profileImageUrl, R.drawable.shape_avatar_camera)

            // The listener is set again on each bind so it captures the item now shown. The flag
            // is flipped before the callback, so the listener sees the new value.
            itemView.setOnClickListener {
                guardian.selected = !guardian.selected
                setViewState(guardian.selected)
                listener.onGuardianClick(guardian)
            }
        }

        /**
         * A selected row gets white text, a visible check mark and a hidden shadow. An unselected
         * row gets the reverse, with grey text.
         */
        private fun setViewState(selected: Boolean) {
            if (selected) {
                nameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                checkIv.visible()
                shadowIv.gone()
            } else {
                nameTv.setTextColor(ContextCompat.getColor(itemView.context, R.color.greyUnselectedText))
                checkIv.gone()
                shadowIv.visible()
            }
        }
    }

}
