/*
 * The two map display choices the settings screen stores and toggles between.
 */
package com.calritia.app.bsafe.modules.screen.setting

enum class MapMode {
    DEFAULT, SATELLITE
}
