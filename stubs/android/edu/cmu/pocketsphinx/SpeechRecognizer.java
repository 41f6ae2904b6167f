// Stand-in for edu.cmu.pocketsphinx.SpeechRecognizer (PocketSphinx): no microphone is read; a
// test makes every listening recogniser "hear" a phrase with hear(). A keyphrase search spots its
// phrase in what is heard (partial result), and stop() gives the utterance's final result, as the
// recogniser does; listeners are called on the main looper.
package edu.cmu.pocketsphinx;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechRecognizer {
    private static final List<SpeechRecognizer> LIVE = new ArrayList<>();

    private final Map<String, Object> config;
    private final List<RecognitionListener> listeners = new ArrayList<>();
    /** search name -> keyphrase */
    private final Map<String, String> keyphraseSearches = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String listeningTo;
    private Hypothesis utterance;

    SpeechRecognizer(Map<String, Object> config) {
        this.config = config;
        synchronized (LIVE) {
            LIVE.add(this);
        }
    }

    /** Not in the library: every listening recogniser hears the phrase, as if spoken. */
    public static void hear(String phrase) {
        List<SpeechRecognizer> live;
        synchronized (LIVE) {
            live = new ArrayList<>(LIVE);
        }
        for (SpeechRecognizer recognizer : live) recognizer.heard(phrase);
    }

    public void addListener(RecognitionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void addKeyphraseSearch(String name, String phrase) {
        keyphraseSearches.put(name, phrase);
    }

    /** Throws for a search that was never added. */
    public synchronized boolean startListening(String searchName) {
        if (listeningTo != null) return false;
        if (!keyphraseSearches.containsKey(searchName)) {
            throw new RuntimeException("Search " + searchName + " not found");
        }
        listeningTo = searchName;
        utterance = null;
        return true;
    }

    /** Stops listening and gives the final result of what was heard (null if nothing matched). */
    public boolean stop() {
        Hypothesis result;
        synchronized (this) {
            if (listeningTo == null) return false;
            listeningTo = null;
            result = utterance;
            utterance = null;
        }
        post(l -> l.onResult(result));
        return true;
    }

    /** Stops listening without a result. */
    public synchronized boolean cancel() {
        boolean wasListening = listeningTo != null;
        listeningTo = null;
        utterance = null;
        return wasListening;
    }

    public void shutdown() {
        cancel();
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    private void heard(String phrase) {
        Hypothesis spotted;
        synchronized (this) {
            if (listeningTo == null) return;
            String keyphrase = keyphraseSearches.get(listeningTo);
            spotted = phrase.toLowerCase(Locale.ROOT).contains(keyphrase.toLowerCase(Locale.ROOT))
                    ? new Hypothesis(keyphrase, 0) : null;
            if (spotted != null) utterance = spotted;
        }
        post(RecognitionListener::onBeginningOfSpeech);
        if (spotted != null) post(l -> l.onPartialResult(spotted));
        post(RecognitionListener::onEndOfSpeech);
    }

    private interface Call {
        void on(RecognitionListener listener);
    }

    private void post(Call call) {
        List<RecognitionListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        main.post(() -> {
            for (RecognitionListener listener : targets) call.on(listener);
        });
    }
}
