/*
 * Binds guardians to avatar tiles in a RecyclerView and forwards taps and long presses to the
 * listener.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseAdapter
import com.calritia.app.bsafe.modules.utils.setImage

class FollowMeGuardiansAdapter(private val listener: GuardianClickListener) :
		BaseAdapter<FollowMeGuardiansAdapter.ViewHolder, Guardian>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = inflate(parent, R.layout.item_follow_me_guardian)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// items comes from BaseAdapter; position must be within its current size.
		holder.bind(items[position])
	}

	@Suppress("unused")
	inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		private val userImage: ImageView = view.findViewById(R.id.item_guardian_backgroud)

		/**
		 * Listeners are set again on every bind because holders are recycled, so each click
		 * reports the guardian currently shown.
		 */
		fun bind(guardian: Guardian) = with(itemView) {
			userImage.setImage(guardian.profileImageUrl, R.drawable.shape_avatar_camera)

			itemView.setOnClickListener {
				listener.onGuardianClick(guardian)
			}
			// Returning true consumes the long press, so the plain click handler does not also
			// fire.
			itemView.setOnLongClickListener {
				listener.onGuardianLongPress(guardian)
				return@setOnLongClickListener true
			}
		}
	}

	/**
	 * Implemented by the host to react to each tile's tap and long press.
	 */
	interface GuardianClickListener {
		fun onGuardianClick(guardian: Guardian)
		fun onGuardianLongPress(guardian: Guardian)
	}
}
