/*
 * Runs as a WorkManager coroutine job that sends the device's location to the account repository
 * until the work is stopped. doWork fills the repository, location engine and prefs storage fields
 * and posts an ongoing notification. It then registers a location observer whose callback launches
 * one sendLocation coroutine per reported location. sendLocation depends on those fields being set
 * first. The finally block unregisters the observer and removes the notification however the work
 * ends.
 */
package com.calritia.app.bsafe.modules.screen.service

import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.mapper.base.JsonAdapter
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.SimpleLocation
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.calritia.app.bsafe.modules.utils.LocationEngine
import com.calritia.app.bsafe.modules.utils.LocationEngineImpl
import com.google.gson.Gson

import java.util.Date

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class SendLocationWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Declared outside the try so the finally block can cancel the notification; it stays null
        // if setup throws before the lookup or the cast yields no NotificationManager.
        var notification: NotificationManager? = null

        try {
            Timber.log(0, "SendLocationWorker started")

            // Initialize repositories or any other dependencies
            accountRepository = AccountRepositoryFactory.build(applicationContext)
            locationEngine = LocationEngineImpl(applicationContext)
            val gson = Gson()
            val jsonAdapter: JsonAdapter = GsonAdapter(gson)
            prefsStorage = PrefsStorageImpl(jsonAdapter, applicationContext)

            // Ongoing notification while location updates are being sent
            val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle("Sending Location")
                .setContentText("Sending location updates...")
                .setSmallIcon(R.drawable.icon)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setOnlyAlertOnce(true)

            notification = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notification?.notify(notificationId, notificationBuilder.build())

            // Start sending location updates
            locationEngine.registerLocationObserver { locationUpdate ->
                locationUpdate.locations.forEach { location ->
                        launch {
                            // Each launch runs in the withContext scope, so pending sends are
                            // children of this work and are cancelled with it; a batch of three
                            // locations starts three independent sends.
                            sendLocation(location.latitude, location.longitude, location.accuracy)
                        }
                    }
            }

            // Keep the worker running until explicitly stopped
            while (!isStopped) {
                // Polls isStopped every five seconds; when WorkManager stops the work it also
                // cancels the coroutine, so delay can end the loop by throwing.
                delay(5000)
            }

            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being turned into Result.failure by
            // the catch below.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Error sending location")
            Result.failure()
        } finally {
            // Cleanup on worker stop
            if (::locationEngine.isInitialized) locationEngine.unregisterLocationObserver()
            // The observer is unregistered only if locationEngine was assigned, because an
            // exception in an earlier setup step leaves it uninitialized; the notification is
            // cancelled by the same id it was posted with.
            notification?.cancel(notificationId)
        }
    }

    private suspend fun sendLocation(latitude: Double, longitude: Double, accuracy: Float) {
        val phoneNumber = prefsStorage.userAccount.fullPhoneNumber

        // The timestamp is taken when the send starts, not from the location fix itself.
        val currentTime = Date().time

        val location = SimpleLocation(
            latitude = latitude,
            longitude = longitude,
            accuracy = accuracy,
            locationTime = currentTime
        )

        // Call the repository to send the location
        val sendLocationResult = accountRepository.sendMyLocation(phoneNumber, location)

        // Only ResultWrapper.Success counts as delivered; any other result is logged and dropped
        // with no retry.
        when (sendLocationResult) {
            is ResultWrapper.Success -> Timber.d("Send location success")
            else -> Timber.d("Send location error")
        }
    }

    private lateinit var accountRepository: AccountRepository
    private lateinit var locationEngine: LocationEngine
    private lateinit var prefsStorage: PrefsStorage

    private val notificationId = 12345
    private val channelId = "SendLocationChannel"
}
