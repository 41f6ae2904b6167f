/*
 * Holds the call and SMS check state of one list row at a given position, and derives a guardian
 * type from the two checks.
 */
package com.calritia.app.bsafe.domain;

public class GuardianListItemState {

    private int position;
    private boolean callChecked;
    private boolean smsChecked;

    public GuardianListItemState() {
    }

    public GuardianListItemState(int position, boolean callChecked, boolean smsChecked) {
        super();
        this.position = position;
        this.callChecked = callChecked;
        this.smsChecked = smsChecked;
    }


    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    public boolean isCallChecked() {
        return callChecked;
    }


    public void setCallChecked(boolean checked) {
        this.callChecked = checked;
    }


    public boolean isSmsChecked() {
        return smsChecked;
    }


    public void setSmsChecked(boolean smsChecked) {
        this.smsChecked = smsChecked;
    }

    @Override
    public String toString() {
        return "GuardianListItemState [position=" + position + ", callChecked=" + callChecked + ", smsChecked=" + smsChecked +", Type="+getGuardianType() + "]";
    }


    /**
     * Both checks give PRIMARY and SMS alone gives SECONDARY; call alone or neither gives NOT_SET,
     * so a row with only call checked is treated like an unchecked one.
     */
    public Guardian.Type getGuardianType() {
        final Guardian.Type type;
        if (isSmsChecked() && isCallChecked()) {
            type = Guardian.Type.PRIMARY;
        } else if (isSmsChecked() && !isCallChecked()) {
            type = Guardian.Type.SECONDARY;
        } else {
            type = Guardian.Type.NOT_SET;
        }
        return type;

    }


}
