/*
 * Runs repeated speech recognition in a foreground service, driven by intents with the actions
 * "START" and "STOP". onStartCommand clears or sets stopRequested, then calls startListening or
 * stopListening. startListening registers a listener, posts a notification, moves the service to
 * the foreground and starts the recognizer. Each final result is printed and, unless a stop was
 * requested, starts listening again, so recognition loops until "STOP". The recognizer is created
 * in onCreate and released in onDestroy.
 */
package com.calritia.app.bsafe.modules.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.core.app.NotificationCompat
import com.calritia.app.bsafe.R

class VoiceRecognitionService : Service() {
    private lateinit var recognizer: SpeechRecognizer
    /**
     * This flag is true once listening starts and becomes false on end of speech, on error or on
     * stop. While it is true, startListening does nothing, which stops the same recognizer from
     * being started twice.
     */
    private var isListening = false
    /**
     * This flag is read only in onResults. Once stopListening sets it, a result that arrives
     * afterwards does not restart listening.
     */
    private var stopRequested = false
    private val NOTIFICATION_ID = 1
    private val NOTIFICATION_CHANNEL_ID = "SpeechRecognitionChannel"

    override fun onCreate() {
        super.onCreate()
        recognizer = SpeechRecognizer.createSpeechRecognizer(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if(intent?.action == "START") {
            stopRequested = false
            startListening()
        } else if ((intent?.action == "STOP")) {
            stopListening()
        }
        // START_STICKY lets the system recreate the service with a null intent. A null intent
        // matches neither action, so listening does not resume by itself.
        return START_STICKY
    }

    private fun startListening() {
        // onEndOfSpeech clears the flag before results arrive, so the restart called from
        // onResults gets past this guard.
        if (!isListening) {
            recognizer.setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    isListening = true
                }

                override fun onBeginningOfSpeech() {}

                override fun onRmsChanged(rmsdB: Float) {}

                override fun onBufferReceived(buffer: ByteArray?) {}

                override fun onEndOfSpeech() {
                    isListening = false
                }

                // The error is printed and the flag is cleared, but nothing restarts. After an
                // error the loop stays idle until another "START" arrives.
                override fun onError(error: Int) {
                    print("error in speech recognition $error")
                    isListening = false
                }

                override fun onResults(results: Bundle?) {
                    val recognizedTexts = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    if(recognizedTexts?.isNotEmpty() == true) {
                        print(recognizedTexts.first())
                    }
                    // This restart keeps recognition going, because the recognizer stops after
                    // delivering each final result.
                    if (!stopRequested) {
                        startListening()
                    }
                }

                override fun onPartialResults(partialResults: Bundle?) {
                    val recognizedTexts = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    if(recognizedTexts?.isNotEmpty() == true) {
                        print(recognizedTexts.first())
                    }
                }

                override fun onEvent(eventType: Int, params: Bundle?) {}
            })

            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            }

            // Notification channels exist only from Android 8.0 onward. Older versions build the
            // notification without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Speech Recognition Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle("Speech Recognition Service")
                .setContentText("Listening...")
                .setSmallIcon(R.drawable.ic_mic)
                .build()
            // The service enters the foreground before recognition begins, tied to the
            // "Listening..." notification.
            startForeground(NOTIFICATION_ID, notification)

            recognizer.startListening(intent)
            isListening = true
        }
    }

    private fun stopListening() {
        // The flag is set even when nothing is listening, so a result still pending cannot restart
        // the loop.
        stopRequested = true
        if (isListening) {
            recognizer.stopListening()
            // Passing true also removes the notification that startListening posted.
            stopForeground(true)
            isListening = false
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        recognizer.destroy()
    }
}
