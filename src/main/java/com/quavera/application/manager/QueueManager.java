/*
 * Holds one shared set of background work queues: five single-thread queues and one fixed thread
 * pool, all created together when the manager is constructed. Callers get the shared set through
 * getInstance and then pick a queue with a getter. The getters only return fields and never create
 * queues.
 */
package com.quavera.application.manager;

import com.quavera.application.queue.FixedThreadQueue;
import com.quavera.application.queue.SingleThreadQueue;

/**
 * 队列管理类.
 * 初始化时，会将子线程的池类对象全部new出来。
 * */
public class QueueManager {
    //---------单例模式-----------
    public static QueueManager instance;

    /**
     * Synchronized on the class, so concurrent first calls through this method build only one
     * manager, and later calls return that same object.
     */
    public static synchronized QueueManager getInstance(){
        if(instance == null)
            instance = new QueueManager();
        return instance;
    }
    //--------------------------

    public SingleThreadQueue primaryQueue;
    public SingleThreadQueue secondaryQueue;
    public SingleThreadQueue tertiaryQueue;
    public FixedThreadQueue fixedPool;
    public SingleThreadQueue quaternaryQueue;
    public SingleThreadQueue quinaryQueue;

    /**
     * Creates every queue eagerly, so all six exist before any getter can return one.
     */
    public QueueManager(){
        primaryQueue = new SingleThreadQueue();
        secondaryQueue = new SingleThreadQueue();
        tertiaryQueue = new SingleThreadQueue();
        fixedPool= new FixedThreadQueue();
        quaternaryQueue = new SingleThreadQueue();
        quinaryQueue = new SingleThreadQueue();
    }

    public FixedThreadQueue getFixedPool(){
        return fixedPool;
    }

    public SingleThreadQueue getQuaternaryQueue(){
        return quaternaryQueue;
    }

    public SingleThreadQueue getQuinaryQueue(){
        return quinaryQueue;
    }

    /**
     * 第一队列
     * */
    public SingleThreadQueue getPrimaryQueue(){
        return primaryQueue;
    }

    /**
     * 第二队列
     * */
    public SingleThreadQueue getSecondaryQueue(){ return secondaryQueue; }

    /**
     * 第三队列
     * */
    public SingleThreadQueue getTertiaryQueue(){ return tertiaryQueue; }
}
