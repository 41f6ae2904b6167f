/*
 * Declares a Fragment subclass that adds nothing to the base Fragment.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import androidx.fragment.app.Fragment

class MapStreamingFragment: Fragment()
