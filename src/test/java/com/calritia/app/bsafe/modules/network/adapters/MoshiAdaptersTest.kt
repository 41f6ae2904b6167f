/*
 * Checks the network layer's Moshi adapters. The two enum adapters are registered on one Moshi
 * instance and tested through it, along with the generated adapter of a request body.
 * DateMoshiAdapter is used directly, under a swapped default locale.
 */
package com.calritia.app.bsafe.modules.network.adapters

import com.calritia.app.bsafe.modules.network.entities.request.LoginGoogleBody
import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.Locale

class MoshiAdaptersTest {

    /**
     * JUnit makes a new test instance per test, so each test builds its own Moshi.
     */
    private val moshi = Moshi.Builder()
        .add(StatusTypeMoshiAdapter())
        .add(AlarmTypeMoshiAdapter())
        .build()

    @Test
    fun statusTypeRoundTripsByNameAndUnknownIsInvalid() {
        val adapter = moshi.adapter(StatusType::class.java)
        // Every constant must survive writing and reading back.
        StatusType.values().forEach { assertEquals(it, adapter.fromJson(adapter.toJson(it))) }
        // An unknown value such as "3" becomes INVALID instead of throwing.
        assertEquals(StatusType.INVALID, adapter.fromJson("\"3\""))
    }

    @Test
    fun alarmTypeTravelsAsItsWireValue() {
        val adapter = moshi.adapter(AlarmType::class.java)
        // The wire values differ from the constant names, for example SOS_ALARM is written as
        // "alarm".
        assertEquals("\"alarm\"", adapter.toJson(AlarmType.SOS_ALARM))
        assertEquals(AlarmType.FOLLOW_ME, adapter.fromJson("\"followMeMode\""))
        assertEquals(AlarmType.TIMER_ALARM, adapter.fromJson("\"timer_alarm\""))
    }

    @Test
    fun generatedAdapterWritesEveryField() {
        val json = moshi.adapter(LoginGoogleBody::class.java).toJson(LoginGoogleBody("A", "B", "a@b.c", "tok"))
        // The field order in the output follows the constructor's parameter order.
        assertEquals("{\"firstName\":\"A\",\"lastName\":\"B\",\"email\":\"a@b.c\",\"idToken\":\"tok\"}", json)
    }

    @Test
    fun datesTravelWithAsciiDigitsWhateverTheDeviceLocale() {
        // The default locale is global to the JVM, so it is restored in the finally block.
        val before = Locale.getDefault()
        // Under this locale, default number formatting can produce non-ASCII digits.
        Locale.setDefault(Locale("ar", "EG"))
        try {
            val adapter = DateMoshiAdapter()
            val json = adapter.toJson(Date(0))
            // The regex allows only ASCII digits, T, colon, plus and minus.
            assertTrue(json, json.matches(Regex("[0-9T:+-]+")))
            // Date(0), the epoch, must read back equal after the round trip.
            assertEquals(Date(0), adapter.fromJson(json))
        } finally {
            Locale.setDefault(before)
        }
    }
}
