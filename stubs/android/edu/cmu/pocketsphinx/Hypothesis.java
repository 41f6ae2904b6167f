// Stand-in for edu.cmu.pocketsphinx.Hypothesis (PocketSphinx): what the recogniser heard.
package edu.cmu.pocketsphinx;

public class Hypothesis {
    private final String hypstr;
    private final int bestScore;

    public Hypothesis(String hypstr, int bestScore) {
        this.hypstr = hypstr;
        this.bestScore = bestScore;
    }

    public String getHypstr() {
        return hypstr;
    }

    public int getBestScore() {
        return bestScore;
    }
}
