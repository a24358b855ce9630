/*
 * Runs queued Runnables one at a time on one background thread. enqueue adds tasks to an unbounded
 * queue, even before start(). start() creates a single RunnableConsumer and hands it to a
 * single-thread executor; its loop takes tasks and runs them, logging RuntimeExceptions so a
 * failing task does not end the loop. stop() flags and interrupts that consumer; tasks left in the
 * queue stay there for the next start().
 */
package com.huawei.hiai.pdk.imageupload;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ImageUploadDispatcher Class
 * <p>
 * Queue function manger.
 */
public class UploadDispatcher {

    private static final String TAG = "ImageUploadDispatcher";

    /**
     * queue
     */
    private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    private Executor executor;

    private RunnableConsumer consumer;


    public UploadDispatcher() {
        executor = Executors.newSingleThreadExecutor();
    }


    private class RunnableConsumer implements Runnable {
        private static final String TAG = "TakeRunnable";
        private volatile boolean stopped = false;

        private volatile Thread worker;
        private BlockingQueue<Runnable> queue;

        RunnableConsumer(BlockingQueue<Runnable> queue) {
            this.queue = queue;
        }


        /**
         * Interrupting wakes a take() that is blocked on an empty queue; a task already running
         * finishes first.
         */
        public void stop() {
            stopped = true;
            if (worker != null) {
                worker.interrupt();
            }
        }

        @Override
        public void run() {
            try {
                worker = Thread.currentThread();
                while (!stopped) {
                    Runnable r = queue.take();
                    LogUtil.verbose(TAG, "TakeRunnable loop next.");
                    try {
                        r.run();
                    } catch (RuntimeException e) {
                        LogUtil.error(TAG, "TakeRunnable task occurs RuntimeException");
                    }
                }
            } catch (InterruptedException ignored) {
                LogUtil.error(TAG, "TakeRunnable run  occurs InterruptedException");
            }
            LogUtil.verbose(TAG, "TakeRunnable run end.");
        }
    }


    /**
     * clear the queue
     */
    public void clear() {
        queue.clear();
    }


    /**
     * size
     *
     * @return number of queued tasks
     */
    public int size() {
        return queue.size();
    }

    /**
     * enqueue
     */
    public void enqueue(Runnable r) {
        try {
            // The queue has no capacity limit, so put does not block here.
            queue.put(r);
        } catch (InterruptedException ignored) {
            LogUtil.error(TAG, "Put occurs InterruptedException.");
        }
    }



    /**
     * Synchronized with stop so only one consumer runs at a time; a repeated start() does nothing.
     */
    public synchronized void start() {
        if (consumer == null) {
            RunnableConsumer takeRunnable = new RunnableConsumer(queue);
            consumer = takeRunnable;
            executor.execute(consumer);
        }
    }

    public synchronized void stop() {
        if (consumer != null) {
            consumer.stop();
            // Cleared so a later start() can create a new consumer.
            consumer = null;
        }
    }
}
