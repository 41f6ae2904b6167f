/*
 * Reports whether the app was built with the release build type.
 */
package com.calritia.app.bsafe.modules.utils.helpers

import com.calritia.app.bsafe.BuildConfig

/**
 * Worked out once when the file's top-level properties are first loaded.
 */
private val isProd = BuildConfig.BUILD_TYPE.contentEquals("release")

fun isProd(): Boolean {
    return isProd
}
