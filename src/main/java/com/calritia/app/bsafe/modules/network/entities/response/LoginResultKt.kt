/*
 * Adds an expiry check to OkHttp cookies.
 */
@file:JvmName("LoginResultKt")

package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.utils.TimeUtils
import java.util.Date
import okhttp3.Cookie

fun Cookie.isExpired(): Boolean {
    // The check is inclusive, so an expiresAt equal to now already counts as expired.
    return Date(TimeUtils.nowSystemMilliseconds).time >= expiresAt
}
