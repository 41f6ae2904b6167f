package com.calritia.app.bsafe.modules.screen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calritia.app.bsafe.AppTest
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.LoginUtils
import com.calritia.backend.BackendClient
import com.google.gson.Gson

/** The signed-in user's full number. */
fun AppTest.myPhone(): String = LoginUtils.create(app).preferences.userAccount.fullPhoneNumber

/**
 * A second phone that the signed-in user invites (as [name]) and that accepts; returns once the
 * app has stored it as an accepted guardian (through the server's pushes).
 */
fun AppTest.acceptedGuardian(name: String): BackendClient {
    val guardian = secondPhone(name)
    BackendClient(AppTest.backend.baseUrl()).apply { login(myPhone(), "secret12") }.guardian(guardian.phone(), name, "PENDING")
    guardian.guardian(myPhone(), "Test", "ACCEPTED")
    idleUntil {
        PrefsStorageImpl(GsonAdapter(Gson()), app).guardians
            .any { it.contact.name == name && it.status == StatusType.ACCEPTED }
    }
    return guardian
}

/** Clicks the list row (a RecyclerView item) under [root] that shows [text], once it is laid out. */
fun AppTest.clickRow(root: View, text: String) {
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    idleUntil { find(root) != null }
    var row = find(root)!!
    while ((row.parent as? View) !is RecyclerView) row = row.parent as View
    row.performClick()
}

/** Whether the backend replacement has sent [gcmType] to [phone]. */
fun AppTest.pushed(phone: String, gcmType: String) = AppTest.backend.pushesFor(phone).any { it["gcmType"] == gcmType }
