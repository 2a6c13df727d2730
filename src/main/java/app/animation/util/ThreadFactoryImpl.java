/*
 * Builds threads for executors, named lottie-<pool>-thread-<n>. Each factory takes its pool number
 * from a static counter, and each thread takes the next number from that factory's own counter,
 * both starting at 1, so the first factory's second thread is lottie-1-thread-2.
 */
package app.animation.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadFactoryImpl implements ThreadFactory {
    public static final AtomicInteger poolCount = new AtomicInteger(1);
    public final ThreadGroup group;
    public final String namePrefix;
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public ThreadFactoryImpl() {
        SecurityManager securityManager = System.getSecurityManager();
        // The security manager's thread group is used when one is installed; otherwise the
        // creating thread's group is used.
        this.group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
        this.namePrefix = "lottie-" + poolCount.getAndIncrement() + "-thread-";
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // A stack size of 0 leaves the VM's default; threads are non-daemon and run at
        // Thread.MAX_PRIORITY.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadCount.getAndIncrement(), 0L);
        thread.setDaemon(false);
        thread.setPriority(10);
        return thread;
    }
}
