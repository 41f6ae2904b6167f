/*
 * Runs a foreground service that sends each device location fix to the account backend. onCreate
 * builds the repository, location engine and preference storage. onStartCommand keeps the intent's
 * hash extra, enters the foreground and registers a location observer. Each delivered location
 * goes through sendLocation on an IO coroutine, tagged with the stored account's phone number.
 * Removing the task unregisters the observer, cancels the last send job and leaves the foreground,
 * while onDestroy only unregisters.
 */
package com.calritia.app.bsafe.modules.screen.service

import android.app.PendingIntent
import android.content.Intent
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.SimpleLocation
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.screen.base.BaseForegroundService
import com.calritia.app.bsafe.modules.screen.main.MainActivity
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.LocationEngine
import com.calritia.app.bsafe.modules.utils.LocationEngineImpl
import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Same key reads the hash from the start intent and writes it back into the notification's
 * MainActivity intent.
 */
const val intentExtraHash = "hash"

private const val requestCodeStopSendLocationServiceIntent = 580

class SendLocationService : BaseForegroundService() {

    private lateinit var accountRepository: AccountRepository
    private lateinit var locationEngine: LocationEngine
    private lateinit var prefsStorage: PrefsStorage

    private var job: Job? = null
    /**
     * Null when the intent or extra is absent, including a START_STICKY restart that passes a null
     * intent.
     */
    private var hash: String? = null

    override fun onCreate() {
        super.onCreate()
        accountRepository = AccountRepositoryFactory.build(baseContext)
        locationEngine = LocationEngineImpl(baseContext)
        prefsStorage = PrefsStorageImpl(GsonAdapter(Gson()), baseContext)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        hash = intent?.getStringExtra(intentExtraHash)
        startForeground()
        locationEngine.registerLocationObserver { locationResult ->
            locationResult.locations.forEach {
                sendLocation(it.latitude, it.longitude, it.accuracy)
            }
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        locationEngine.unregisterLocationObserver()
        job?.cancel()
        stopForeground()
    }

    override fun onDestroy() {
        locationEngine.unregisterLocationObserver()
        super.onDestroy()
    }

    private fun sendLocation(latitude: Double, longitude: Double, accuracy: Float) {
        // Each launch overwrites job, so a later cancel reaches only the most recent send.
        job = GlobalScope.launch(Dispatchers.IO) {
            val fullPhoneNumber = prefsStorage.userAccount.fullPhoneNumber
            // The timestamp is the send time in epoch milliseconds, not the fix's own time.
            val location = SimpleLocation(latitude, longitude, accuracy, Date().time)
            val result = accountRepository.sendMyLocation(fullPhoneNumber, location)
            // Any non-Success result is only logged, with no retry.
            if (result is ResultWrapper.Success) {
                Timber.d("Send location success")
            } else {
                Timber.d("Send location error")
            }
        }
    }

    override val notificationId: Int get() = 312

    override val notificationIconId: Int get() = R.drawable.icon

    override val notificationChannelId: String get() = "bsafe_notification_channel_id"

    override val notificationChannelName: String get() = "bsafe_notification_channel_name"

    override val notificationContentTitle: String get() = getString(R.string.foreground_sending_location_text)

    override var notificationContentText: String = String.empty()


    override val notificationPendingIntent: PendingIntent get() {
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.action = "ACTION_TIMER_ALARM_STOPPED"
        notificationIntent.putExtra(intentExtraHash, hash)
        // FLAG_UPDATE_CURRENT with this fixed request code replaces the extras of an existing
        // matching intent, so taps carry the latest hash.
        return PendingIntent.getActivity(this, requestCodeStopSendLocationServiceIntent, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
