/*
 * Exercises the download module's threading helpers: the ThreadManager pool, its named handler
 * threads and TaskRunner. Each check posts small tasks that record the thread they ran on or
 * append to a list, then waits on a CountDownLatch for at most five seconds. It then asserts which
 * thread ran the tasks and in what order. The named-thread check also uses Robolectric's shadow
 * clock to make the thread's idle timeout pass.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    /**
     * Posts a task under the given name and returns the thread that ran it; the bounded latch wait
     * means a task that never runs fails the test instead of hanging it.
     */
    private static Thread runOn(String name) throws InterruptedException {
        final AtomicReference<Thread> thread = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        ThreadManager.getInstance().post(() -> {
            thread.set(Thread.currentThread());
            done.countDown();
        }, name);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return thread.get();
    }

    @Test
    public void poolRunsTasksOnPriorityThreads() throws Exception {
        final AtomicReference<Thread> thread = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        ThreadManager.getInstance().execute(() -> {
            thread.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // A task given to execute without a name runs on the pool, whose threads are
        // PriorityThread instances.
        assertTrue(thread.get() instanceof PriorityThread);
    }

    @Test
    public void namedThreadRunsTasksReplacesByIdAndQuitsWhenIdle() throws Exception {
        Thread first = runOn("dm-test");
        assertEquals("dm-test", first.getName());
        assertTrue(first instanceof NamedHandlerThread);

        // a task posted under the same id replaces the one still waiting
        final CountDownLatch gate = new CountDownLatch(1);
        final List<String> ran = new CopyOnWriteArrayList<>();
        // This task holds its thread on gate, so the two tasks posted next under id 7 are both
        // still waiting in the queue.
        ThreadManager.getInstance().post(() -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }, "dm-test");
        ThreadManager.getInstance().post(() -> ran.add("a"), "dm-test", 7);
        // The second post with id 7 replaces the first while it is still queued, so only "b" runs.
        ThreadManager.getInstance().post(() -> ran.add("b"), "dm-test", 7);
        gate.countDown();
        // runOn queues behind "b", so by the time it returns "b" has run, and the same thread
        // object shows that first still serves the name.
        assertEquals(first, runOn("dm-test"));
        assertEquals(List.of("b"), ran);

        // idle for 10 s: the handler quits its looper and a new thread serves the name
        for (int i = 0; i < 50 && first.isAlive(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
            first.join(100);
        }
        assertFalse(first.isAlive());
        // Once the old thread has quit, posting under the same name starts a different thread.
        assertNotSame(first, runOn("dm-test"));
    }

    @Test
    public void taskRunnerRunsInOrderAndInlineOnItsOwnThread() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // The outer task runs on the TaskRunner thread and posts the inner task from there.
        TaskRunner.post(() -> {
            ran.add("outer-start");
            // posted from the runner thread itself: runs at once, the delay is not applied
            TaskRunner.post(() -> ran.add("inner"), 5000L, Thread.NORM_PRIORITY);
            ran.add("outer-end");
        });
        // Queued after the outer task, so the latch being released means the outer task has
        // finished.
        TaskRunner.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // "inner" sits between "outer-start" and "outer-end", which shows that it ran inside the
        // outer task's post call rather than after a 5000 ms delay.
        assertEquals(List.of("outer-start", "inner", "outer-end"), ran);
    }
}
