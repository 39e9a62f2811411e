/*
 * Gives the base queue one worker thread, so submitted tasks run one at a time in submission
 * order, and lets callers attach a name.
 */
package com.quavera.application.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadQueue extends Queue {

    public String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName(){
		return this.name;
    }

    @Override
    public ExecutorService createExecutor() {//利用工厂设计模式

        return Executors.newSingleThreadExecutor();
    }
}
