// Stand-in for edu.cmu.pocketsphinx.SpeechRecognizerSetup (PocketSphinx): the recogniser's
// configuration (kept, not used: the stand-in recogniser decodes no audio).
package edu.cmu.pocketsphinx;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SpeechRecognizerSetup {
    private final Map<String, Object> config = new LinkedHashMap<>();

    private SpeechRecognizerSetup() {
    }

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        config.put("-hmm", model.getPath());
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        config.put("-dict", dictionary.getPath());
        return this;
    }

    public SpeechRecognizerSetup setKeywordThreshold(float threshold) {
        config.put("-kws_threshold", (double) threshold);
        return this;
    }

    public SpeechRecognizerSetup setSampleRate(int rate) {
        config.put("-samprate", (double) rate);
        return this;
    }

    public SpeechRecognizerSetup setFloat(String key, double value) {
        config.put(key, value);
        return this;
    }

    /**
     * Never throws here, whereas the library's recogniser loads the configured models and throws
     * IOException when it cannot set up the microphone recorder.
     */
    public SpeechRecognizer getRecognizer() throws IOException {
        return new SpeechRecognizer(new LinkedHashMap<>(config));
    }
}
