/*
 * Adds a restart helper that stops the pocketsphinx recognizer and starts listening again.
 */
package com.calritia.app.bsafe.modules.screen.voice_activation

import edu.cmu.pocketsphinx.SpeechRecognizer

fun SpeechRecognizer.restart() {
    this.stop()
    this.startListening("")
}

interface VoiceRecognizer
