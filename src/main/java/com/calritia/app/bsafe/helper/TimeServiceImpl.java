/*
 * Reads the system clock again on every getCurrentDateTime call.
 */
package com.calritia.app.bsafe.helper;

import java.util.Date;

public class TimeServiceImpl extends TimeService {

    @Override
    public Date getCurrentDateTime() {
        return new Date();
    }
}
