/*
 * Lazily created single instance that owns a fixed-size thread pool with one thread per available
 * processor. handleState acts on a state code, and it matches only DOWNLOAD_COMPLETE (-1).
 */
package com.calritia.app.bsafe.controllers;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GuardianManager {

    private static GuardianManager instance;

    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private static final int KEEP_ALIVE_TIME = 1;
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> mDecodeWorkQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * Core and maximum size are equal and the queue is unbounded, so the pool never grows past
     * NUMBER_OF_CORES threads and extra tasks wait in the queue. The one-second keep-alive applies
     * only to threads above core size, and there are none.
     */
    private ThreadPoolExecutor mDecodeThreadPool = new ThreadPoolExecutor(
            NUMBER_OF_CORES,       // Initial pool size
            NUMBER_OF_CORES,       // Max pool size
            KEEP_ALIVE_TIME,
            KEEP_ALIVE_TIME_UNIT,
            mDecodeWorkQueue);
    private static final int DOWNLOAD_COMPLETE = -1;

    private GuardianManager() {

    }

    public void handleState(GuardianTask photoTask, int state) {
		switch (state) {
		case DOWNLOAD_COMPLETE:
            mDecodeThreadPool.execute((Runnable) null);
            break;
        }
		
	}
    
    public static GuardianManager getInstance() {
    	if (instance == null)
    		instance = new GuardianManager();
    	
    	return instance;
    }
    
    
}
