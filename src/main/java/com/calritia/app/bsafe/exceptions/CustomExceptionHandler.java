/*
 * Receives exceptions left uncaught on a thread; the callback body takes no action.
 */
package com.calritia.app.bsafe.exceptions;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    }

}
