/*
 * Simple mutable holder that pairs a full address string with an integer accuracy, plus a toString
 * for logging.
 */
package com.calritia.app.bsafe.domain;

public class Address
{
    private String fullAddress;
    /**
     * Stored exactly as passed in; no range is checked here.
     */
    private int accuracy;

    public Address(String addr, int accuracy)
    {
        this.fullAddress = addr;
        this.accuracy = accuracy;
    }

    public String getFullAddress()
    {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress)
    {
        this.fullAddress = fullAddress;
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
    }

    @Override
    public String toString()
    {
        return "Address [fullAddress=" + fullAddress + ", accuracy=" + accuracy + "]";
    }
}
