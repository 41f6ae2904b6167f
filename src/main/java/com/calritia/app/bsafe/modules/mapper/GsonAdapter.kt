/*
 * Implements JsonAdapter by handing both directions to the injected Gson; deserialize takes a
 * reflective Type so that generic targets keep their type arguments.
 */
package com.calritia.app.bsafe.modules.mapper

import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.google.gson.Gson
import java.lang.reflect.Type
import javax.inject.Singleton

@Singleton
class GsonAdapter(private val gson: Gson) : JsonAdapter {

    override fun <T> serialize(value: T): String {
        return gson.toJson(value)
    }

    override fun <T> deserialize(source: String, type: Type): T? {
        return gson.fromJson<T>(source, type)
    }
}
