/*
 * Builds the pickable guardian list from stored preferences and tracks which entries the user has
 * toggled on.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage

class FollowMeAddGuardiansViewModel(private val prefsStorage: PrefsStorage) : BaseViewModel() {
	private val selectedGuardians: ArrayList<ViewSelectedGuardian> = arrayListOf()

	/**
	 * Removes guardians already in followMeGuardians (by equality), keeps only ACCEPTED ones, and
	 * sorts by contact name with every entry unselected.
	 */
	fun getGuardians(): List<ViewSelectedGuardian> =
			(prefsStorage.guardians - prefsStorage.followMeGuardians.toSet())
					.filter { it.status == StatusType.ACCEPTED }
					.map { ViewSelectedGuardian(
							it.id, it.contact, it.profileImageUrl, false) }
					.sortedBy { it.contact.name }

	fun getSelectedGuardians(): ArrayList<ViewSelectedGuardian> = selectedGuardians

	// Toggles the guardian's selection
	fun selectGuardian(guardian: ViewSelectedGuardian) {
		// Uses ViewSelectedGuardian equality, so an equal instance toggles the existing entry off
		// rather than adding a duplicate.
		if (!selectedGuardians.contains(guardian)) {
			selectedGuardians.add(guardian)
		} else {
			selectedGuardians.remove(guardian)
		}
	}
}
