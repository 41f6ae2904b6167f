/*
 * Pairs a hash string with a guardian list, storing both references as given. There are no
 * setters, so the pairing stays fixed after construction.
 */
package com.calritia.app.bsafe.beans;

import com.calritia.app.bsafe.domain.Guardian;

import java.util.List;

/**
 * Bean to hold hash and guardians
 */
public class GuardiansHashHolder {
    private String hash;
    private List<Guardian> guardians;

    public GuardiansHashHolder(String hash, List<Guardian> guardians) {
        this.hash = hash;
        this.guardians = guardians;
    }

    public List<Guardian> getGuardians() {
        return guardians;
    }

    public String getHash() {
        return hash;
    }
}
