/*
 * JSON conversion contract whose deserialize takes a reflective Type and may return null.
 */
package com.calritia.app.bsafe.modules.mapper.base

import java.lang.reflect.Type

interface JsonAdapter {

    fun <T> serialize(value: T): String

    fun <T> deserialize(source: String, type: Type): T?
}
