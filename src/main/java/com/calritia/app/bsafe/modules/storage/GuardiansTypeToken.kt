/*
 * Captures List<Guardian> for Gson, so stored guardian JSON reads back as typed Guardian objects.
 */
package com.calritia.app.bsafe.modules.storage

import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.google.gson.reflect.TypeToken

internal class GuardiansTypeToken : TypeToken<List<Guardian>>()
