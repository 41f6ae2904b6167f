/*
 * Runs a foreground Android service that keeps a PocketSphinx keyword search listening for a
 * stored key phrase and, when the phrase is heard, vibrates for one second and brings MainActivity
 * to the front. Each start command posts the foreground notification, syncs the model assets,
 * replaces any earlier recognizer with a new one, registers the phrase and starts listening. The
 * listener restarts the search after a timeout or the end of speech. It also shares the
 * isPhraseRecognized flag between partial and final results. Recognizer errors appear as a
 * separate notification, which the next start clears.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.main.MainActivity

import edu.cmu.pocketsphinx.Assets
import edu.cmu.pocketsphinx.Hypothesis
import edu.cmu.pocketsphinx.RecognitionListener
import edu.cmu.pocketsphinx.SpeechRecognizer
import edu.cmu.pocketsphinx.SpeechRecognizerSetup

import java.io.File
import java.util.Locale

import timber.log.Timber

class SphinxVoiceService : Service() {

    /**
     * Set when a partial result matches and cleared by the next final result, so an utterance
     * already caught by a partial result does not raise the alarm a second time.
     */
    private var isPhraseRecognized = false

    // The key phrase chosen on the voice activation screen; the code's own phrase until one is chosen.
    private var keyPhrase = "Facebook taxi"

    private val listener = object : RecognitionListener {
        override fun onResult(hypothesis: Hypothesis?) {
            Timber.d("*** onResult")
            // Any non-null final hypothesis raises the alarm unless a partial result already did.
            // The flag is then reset for the next utterance.
            hypothesis?.let { hypothesis ->
                Timber.d("*** Text: %s", hypothesis.hypstr)
                if (!isPhraseRecognized) {
                    startAlarm()
                }
                isPhraseRecognized = false
            }
        }

        override fun onPartialResult(hypothesis: Hypothesis?) {
            Timber.d("*** onPartialResult")
            hypothesis?.let {
                val text = it.hypstr
                Timber.d("*** Text: %s", text)
                // Both sides are lowercased, so case differences in the hypothesis never block a
                // match. keyPhrase is the phrase of the keyphrase search registered in
                // onStartCommand.
                if (!isPhraseRecognized && text.toLowerCase(Locale.getDefault()).contains(keyPhrase.toLowerCase())) {
                    isPhraseRecognized = true
                    startAlarm()
                }
            }
        }

        // After a timeout or the end of speech, the search is stopped and started again, so the
        // service keeps listening.
        override fun onTimeout() {
            Timber.d("*** onTimeout")
            restartRecognizer()
        }

        override fun onBeginningOfSpeech() {
            Timber.d("*** onBeginningOfSpeech")
        }

        override fun onEndOfSpeech() {
            Timber.d("*** onEndOfSpeech")
            restartRecognizer()
        }

        // A notification is shown only when the exception carries a non-null message.
        override fun onError(e: Exception?) {
            Timber.d("*** onError")
            e?.let { exception ->
                Timber.d("Recognizer error: %s", e.message)
                exception.message?.let {
                    showErrorNotification(getString(R.string.menu_item_voice_activation), it)
                }
            }
        }
    }

    /**
     * Assigned in onStartCommand. Each later start command cancels and shuts down the previous
     * instance before replacing it.
     */
    private lateinit var recognizer: SpeechRecognizer
    private lateinit var vibrator: Vibrator

    /**
     * The model and dictionary names are resolved under the synced asset directory. The
     * notification ids 731 and 732 are different, so the error notification can be cancelled
     * without removing the foreground one.
     */
    companion object {
        const val acoustic_model = "en-us-ptm"
        const val dictionary = "cmudict-en-us.dict"
        const val kws_search = "KWS_SEARCH"

        const val va_foreground_service = 731
        const val error_notification = 732

        const val channel_id: String = "bsafe_chanel_id"

        const val vad_threshold = "-vad_threshold"
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("*** onCreate")

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("*** onStartCommand")
        createNotificationChannel()
        showStartVANotification(getString(R.string.notification_app_name), getString(R.string.notification_voice_activation))
        // syncAssets copies the bundled PocketSphinx assets to device storage and returns that
        // directory, which the file paths below need.
        val assetDir = Assets(this).syncAssets()
        // Only one recognizer is active at a time. The old one is cancelled and shut down before a
        // new one is built.
        if (::recognizer.isInitialized) {
            stopRecognizer()
        }
        // Level 5 gives a keyword threshold of 1e-25f. Audio is read at 16000 Hz, and the voice
        // activity detection threshold is set to 3.0.
        recognizer = SpeechRecognizerSetup.defaultSetup()
            .setAcousticModel(File(assetDir, acoustic_model))
            .setDictionary(File(assetDir, dictionary))
            .setKeywordThreshold(getThresholderValue(5))
            .setSampleRate(16000)
            .setFloat(vad_threshold, 3.0)
            .recognizer
        recognizer.addListener(listener)

        // A stored phrase replaces the current one. When none is stored, the value kept from the
        // field, or from an earlier start, stays in use.
        keyPhrase = PrefsStorageFactory.build(this).voiceActivationKeyPhrase ?: keyPhrase
        recognizer.addKeyphraseSearch(kws_search, keyPhrase.toLowerCase())
        recognizer.startListening(kws_search)
        // START_STICKY asks the system to recreate the service after it is killed. The incoming
        // intent is not read, so a null intent on restart changes nothing.
        return START_STICKY
    }

    /**
     * Swiping the app's task away stops the foreground state and the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("*** onTaskRemoved")
        killService()
    }

    override fun onDestroy() {

        Timber.d("*** onDestroy")
        stopRecognizer()
        killService()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * stop ends the current pass and startListening resumes the same keyphrase search. Both
     * require that onStartCommand has already built the recognizer.
     */
    private fun restartRecognizer() {
        recognizer.stop()
        recognizer.startListening(kws_search)
    }

    /**
     * Vibrates for 1000 ms, using VibrationEffect with the default amplitude on API 26 and above.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context.
     */
    private fun startAlarm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(1000)
        }

        val launchIntent = Intent(baseContext, MainActivity::class.java)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        baseContext.startActivity(launchIntent)
    }

    /**
     * Posted under id 732. Tapping it opens MainActivity in a cleared, new task through an
     * immutable PendingIntent.
     */
    private fun showErrorNotification(title: String, text: String) {
        val context = this
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val icon = BitmapFactory.decodeResource(resources, R.drawable.icon)
        val notification = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channel_id)
        } else {
            Notification.Builder(context)
        })
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(text)
            .setSmallIcon(R.mipmap.ic_small_noti_icon)
            .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
            .setContentIntent(pIntent)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(error_notification, notification)
    }

    /**
     * Builds the same kind of notification as the error path, promotes the service to the
     * foreground under id 731, and removes any leftover error notification.
     */
    private fun showStartVANotification(title: String, text: String) {
        val context = this
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val icon = BitmapFactory.decodeResource(resources, R.drawable.icon)
        val notification = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channel_id)
        } else {
            Notification.Builder(context)
        })
            .setContentTitle(title)
            .setTicker(title)
            .setContentText(text)
            .setSmallIcon(R.mipmap.ic_small_noti_icon)
            .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
            .setContentIntent(pIntent)
            .build()

        startForeground(va_foreground_service, notification)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(error_notification)
    }

    /**
     * Notification channels exist only from API 26, so older versions skip this. The same
     * channel_id is passed to both builders.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channel_id, "Firebase", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun stopRecognizer() {
        recognizer.cancel()
        recognizer.shutdown()
    }

    /**
     * Removes the foreground notification, then asks the system to stop this service.
     */
    private fun killService() {
        stopForeground(true)
        stopService(Intent(baseContext, SphinxVoiceService::class.java))
    }

    /**
     * Checks the permissions in order. At the first one not granted, it requests only that
     * permission and returns false without checking the rest. It returns true when all are granted
     * or when the API level is below 23.
     */
    private fun requestShowPermissionDialog(
        listPermission: Array<String>,
        permissionCode: Int,
        activity: Activity
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in listPermission) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    //request permission
                    activity.let {
                        ActivityCompat.requestPermissions(it, arrayOf(permission), permissionCode)
                    }
                    return false
                }
            }
        }
        return true
    }

    // Maps a sensitivity level (1..8) to a keyword detection threshold
    private fun getThresholderValue(thresholder: Int): Float {
        // Each level divides the threshold by 1e5, so level 1 gives 1e-5f and level 8 gives
        // 1e-40f. A level outside 1..8 returns Float.MIN_VALUE, the smallest positive float.
        var value = Float.MIN_VALUE
        when (thresholder) {
            1 -> value = 1e-5f
            2 -> value = 1e-10f
            3 -> value = 1e-15f
            4 -> value = 1e-20f
            5 -> value = 1e-25f
            6 -> value = 1e-30f
            7 -> value = 1e-35f
            8 -> value = 1e-40f
        }
        return value
    }
}
