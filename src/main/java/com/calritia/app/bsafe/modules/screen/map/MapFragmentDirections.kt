/*
 * Supplies the argument-free navigation action from the map screen to the sales screen; the class
 * cannot be instantiated.
 */
package com.calritia.app.bsafe.modules.screen.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.calritia.app.bsafe.R

class MapFragmentDirections private constructor() {
  companion object {
    fun actionMapFragmentToSalesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_salesFragment)
  }
}
