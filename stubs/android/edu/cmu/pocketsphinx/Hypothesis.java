// Stand-in for edu.cmu.pocketsphinx.Hypothesis (PocketSphinx): what the recogniser heard.
package edu.cmu.pocketsphinx;

public class Hypothesis {
    private final String hypstr;

    public Hypothesis(String hypstr, int bestScore) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
