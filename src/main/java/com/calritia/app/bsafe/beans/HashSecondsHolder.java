package com.calritia.app.bsafe.beans;

/**
 * Stores both the hash and seconds as one, which could be passed around.
 */
public class HashSecondsHolder {
    /**
     * Fixed once constructed, since neither field has a setter.
     */
    private int seconds;
    private String hash;

    public HashSecondsHolder(int seconds, String hash) {
        this.seconds = seconds;
        this.hash = hash;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getHash() {
        return hash;
    }


}
