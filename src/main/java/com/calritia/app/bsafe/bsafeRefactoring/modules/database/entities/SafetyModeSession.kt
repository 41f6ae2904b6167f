/*
 * Room entity mapped to table safetymodesessions, with one row per safety-mode session. Every
 * column is a nullable var that defaults to null. Room can therefore build the object with the
 * no-argument constructor and then set its fields, and a value that was never written reads back
 * as null. Each column name equals its property name.
 */
package com.calritia.app.bsafe.bsafeRefactoring.modules.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "safetymodesessions")
class SafetyModeSession {
    @PrimaryKey
    var uid: Int? = null

    @ColumnInfo("sessionId")
    var sessionId: Int? = null

    @ColumnInfo("hash")
    var hash: String? = null

    /**
     * Room stores Boolean columns as INTEGER 0 or 1, and keeps null as NULL.
     */
    @ColumnInfo("hasStarted")
    var hasStarted: Boolean? = null

    @ColumnInfo("guardians")
    var guardians: String? = null

    @ColumnInfo("traceurl")
    var traceurl: String? = null

    @ColumnInfo("httpStatus")
    var httpStatus: Int? = null

    @ColumnInfo("hasCalled")
    var hasCalled: Boolean? = null

    @ColumnInfo("stopped")
    var stopped: Boolean? = null

    @ColumnInfo("isOffline")
    var isOffline: Boolean? = null

    @ColumnInfo("hasRecordVideo")
    var hasRecordVideo: Boolean? = null

    @ColumnInfo("shouldCall")
    var shouldCall: Boolean? = null

    @ColumnInfo("shouldPlaySound")
    var shouldPlaySound: Boolean? = null

    @ColumnInfo("shouldRecordVideo")
    var shouldRecordVideo: Boolean? = null

    @ColumnInfo("videoType")
    var videoType: String? = null

    @ColumnInfo("alarmType")
    var alarmType: String? = null

    @ColumnInfo("isAlarmCentralSos")
    var isAlarmCentralSos: Boolean? = null
}
