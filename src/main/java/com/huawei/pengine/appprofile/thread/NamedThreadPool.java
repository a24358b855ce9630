/*
 * Limits how many tasks one named group may run at once on the executor shared by
 * ThreadPoolManager. Tasks within the limit are submitted straight away. The next ones wait in a
 * private list, and each finished task moves one waiting task onto the executor's queue.
 * activeCount and the list are guarded by one lock.
 */
package com.huawei.pengine.appprofile.thread;

import com.huawei.pengine.util2.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedThreadPool {
    private static final String LOG_TAG = "ThreadPool";

    private static final int MAX_QUEUED_TASKS = 50;

    private final String name;

    private final int maxThreads;

    private final ThreadPoolManager manager;

    private final ReentrantLock lock = new ReentrantLock();

    /**
     * Counts running tasks plus waiting tasks, not only running ones.
     */
    private int activeCount;

    private List<Runnable> pendingTasks = new LinkedList<>();

    private volatile boolean shutdown;

    NamedThreadPool(ThreadPoolManager manager, String name, int size) {
        this.manager = manager;
        this.name = name;
        this.maxThreads = size;
    }

    private void onTaskFinished() {
        this.lock.lock();

        try {
            --this.activeCount;
            if (!this.pendingTasks.isEmpty()) {
                // The oldest waiting task goes straight onto the executor's queue. The worker
                // thread finishing the current task is still alive and will pick it up.
                this.manager.executor.getQueue().offer(this.pendingTasks.remove(0));
            }
        } finally {
            this.lock.unlock();
        }

    }

    public int getMaxThreads() {
        return this.maxThreads;
    }

    public void shutdown() {
        // Removing the pool from the map lets a later getPool with the same name create a fresh
        // pool. Tasks already accepted here still run.
        this.manager.pools.remove(this.name);
        this.shutdown = true;
    }

    public boolean execute(Runnable command) {
        this.lock.lock();

        try {
            if (this.shutdown) {
                Logger.getInstance()
                    .trace("thread pool " + this.name + " is shutdown");
                return false;
            }

            int count = this.activeCount;
            // With maxThreads 15, up to 15 tasks run and 50 more wait; the 66th call sees a count
            // of 65 and is rejected.
            if (count >= this.maxThreads + MAX_QUEUED_TASKS) {
                Logger.getInstance()
                    .trace("thread pool " + this.name + ", task queue is full");
                return false;
            }

            ++this.activeCount;
            if (this.activeCount > this.maxThreads) {
                this.pendingTasks.add(new NamedRunnable(command));
            } else {
                this.manager.executor.submit(new NamedRunnable(command));
            }
        } finally {
            this.lock.unlock();
        }

        return true;
    }

    /**
     * Gives each task a thread name made from the pool name and the thread ID for the length of
     * its run.
     */
    private class NamedRunnable implements Runnable {
        private final Runnable task;

        NamedRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            Thread thread = Thread.currentThread();
            String name = thread.getName();

            try {
                thread.setName(NamedThreadPool.this.name + "-" + thread.getId());
                this.task.run();
            } finally {
                // Both steps are in finally, so the original thread name is restored and the count
                // drops even if the task throws.
                thread.setName(name);
                NamedThreadPool.this.onTaskFinished();
            }

        }
    }
}
