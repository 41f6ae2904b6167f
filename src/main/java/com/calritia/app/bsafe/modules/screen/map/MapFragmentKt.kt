/*
 * Defines the package's default map zoom level, reachable from Java through MapFragmentKt.
 */
@file:JvmName("MapFragmentKt")

package com.calritia.app.bsafe.modules.screen.map

const val default_zoom_level = 13f
