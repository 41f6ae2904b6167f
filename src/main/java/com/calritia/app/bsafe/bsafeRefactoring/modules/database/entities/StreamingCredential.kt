/*
 * Room entity for table streamingCredentials, holding a username, password, ttl and several URL
 * values for a streaming connection. All properties are nullable vars that default to null, and
 * each column name matches its property name.
 */
package com.calritia.app.bsafe.bsafeRefactoring.modules.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "streamingCredentials")
class StreamingCredential {
    @PrimaryKey
    var uid: Int? = null

    @ColumnInfo("urls")
    var urls: MutableList<String?>? = null

    @ColumnInfo("password")
    var password: String? = null

    @ColumnInfo("ttl")
    var ttl: Int? = null

    @ColumnInfo("username")
    var username: String? = null

    @ColumnInfo("stun_urls")
    var stun_urls: MutableList<String?>? = null

    @ColumnInfo("viewer_url")
    var viewer_url: String? = null

    @ColumnInfo("presenter_url")
    var presenter_url: String? = null
}
