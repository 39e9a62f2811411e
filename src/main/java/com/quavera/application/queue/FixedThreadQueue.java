/*
 * Gives the base queue a fixed pool of five threads, so up to five tasks run at once.
 */
package com.quavera.application.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FixedThreadQueue extends Queue {

    public static final int poolSize = 5;

    @Override
    public ExecutorService createExecutor() {
        return Executors.newFixedThreadPool(poolSize);
    }
}
