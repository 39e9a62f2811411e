/*
 * Exercises the queues that QueueManager hands out, standalone SingleThreadQueue instances and the
 * MainThread scheduler. Each task made by task() blocks on a CountDownLatch, then appends its
 * name, or its name plus " interrupted", to the shared done list, whose order and size the
 * assertions read. A latch of count 0 lets a task finish at once, while a latch of count 1 holds
 * it until countDown. This lets a test fill a queue behind a running task.
 */
package com.quavera.application.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavera.application.AppTestBase;
import com.quavera.application.manager.QueueManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class QueueTest extends AppTestBase {

    /**
     * The list is synchronized because tasks add to it from worker threads while the test thread
     * reads it.
     */
    List<String> done = Collections.synchronizedList(new ArrayList<>());

    /** A task that waits for the gate, and records itself when it ends (interrupted or not). */
    Runnable task(String name, CountDownLatch gate) {
        return () -> {
            try {
                gate.await();
                done.add(name);
            } catch (InterruptedException e) {
                done.add(name + " interrupted");
            }
        };
    }

    @Test
    public void singleQueueRunsInOrderAndExecuteAndWaitBlocksUntilDone() {
        SingleThreadQueue queue = QueueManager.getInstance().getPrimaryQueue();
        CountDownLatch gate = new CountDownLatch(1);
        queue.execute(task("a", gate));
        // b is queued behind a and can only run after a is released, which shows first-in,
        // first-out order on one thread.
        queue.execute(task("b", new CountDownLatch(0)));
        // The test thread is about to block in executeAndWait, so the gate has to be opened from
        // another thread, or a and c would never finish.
        new Thread(gate::countDown).start();
        queue.executeAndWait(() -> done.add("c"));
        // No polling is needed here: executeAndWait returns only after c has run.
        assertEquals(Arrays.asList("a", "b", "c"), done);
    }

    @Test
    public void fixedPoolRunsFiveAtATime() {
        FixedThreadQueue pool = QueueManager.getInstance().getFixedPool();
        CountDownLatch gate = new CountDownLatch(1);
        AtomicInteger started = new AtomicInteger();
        // Six blocked tasks against a limit of five: five start and the sixth waits in the
        // executor's queue.
        for (int i = 0; i < 6; i++) {
            pool.execute(() -> {
                started.incrementAndGet();
                task("t", gate).run();
            });
        }
        waitFor(() -> started.get() == 5);
        // The executor field is cast to ThreadPoolExecutor only to read its queue, which must hold
        // exactly the one waiting task.
        assertEquals(1, ((ThreadPoolExecutor) pool.executor).getQueue().size());
        gate.countDown();
        // Opening the gate lets the five running tasks finish and the sixth run, so all six add an
        // entry.
        waitFor(() -> done.size() == 6);
    }

    @Test
    public void shutdownForceInterruptsAndDropsElseQueuedTasksRun() {
        SingleThreadQueue forced = new SingleThreadQueue();
        // This task's latch is never counted down, so only an interrupt can end it.
        forced.execute(task("running", new CountDownLatch(1)));
        forced.execute(task("queued", new CountDownLatch(0)));
        SingleThreadQueue gentle = new SingleThreadQueue();
        CountDownLatch gate = new CountDownLatch(1);
        gentle.execute(task("gentle running", gate));
        gentle.execute(task("gentle queued", new CountDownLatch(0)));

        // The expected list shows that the forced shutdown interrupts the running task and drops
        // the queued one.
        forced.shutdown(true);
        // After a gentle shutdown, the later forced call still leaves both gentle tasks to finish,
        // as the final list requires.
        gentle.shutdown(false);
        gentle.shutdown(true);
        // This waits for the interrupted entry so it lands first in done, before the gentle gate
        // opens.
        waitFor(() -> done.size() == 1);
        gate.countDown();
        waitFor(() -> gentle.executor.isTerminated() && forced.executor.isTerminated());
        assertEquals(Arrays.asList("running interrupted", "gentle running", "gentle queued"), done);
    }

    @Test
    public void mainThreadRunsActionAfterDelayUnlessCancelled() {
        // The action records whether it ran on the main looper; scheduling alone must not run it.
        MainThread.schedule(() -> done.add("now on main " + (Looper.myLooper() == Looper.getMainLooper())));
        assertTrue(done.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The result is polled for, not asserted right after idle().
        waitFor(() -> done.size() == 1);

        Disposable cancelled = MainThread.scheduleDelayed(() -> done.add("cancelled"), 200);
        MainThread.scheduleDelayed(() -> done.add("later"), 500);
        // Disposing before the 200 ms elapse keeps "cancelled" out, while the 500 ms action still
        // runs.
        cancelled.dispose();
        waitFor(() -> done.size() == 2);
        assertEquals(Arrays.asList("now on main true", "later"), done);
    }
}
