/*
 * Map query prefix that ImHereViewModel appends the last location to.
 */
package com.calritia.app.bsafe.modules.screen.share_location

internal const val GOOGLE_MAP_URL = "http://maps.google.com/maps?q="
