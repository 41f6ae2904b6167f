/*
 * Captures List<Guardian> for Gson, so a JSON array deserializes into Guardian elements.
 */
package com.calritia.app.bsafe.modules.storage

import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.google.gson.reflect.TypeToken

internal class FollowMeGuardiansTypeToken : TypeToken<List<Guardian>>()
