/*
 * Holds a lock object, a fixed pool of four threads made by a DaoGroupHolder thread factory, and
 * an optional Handler.
 */
package app.concurrency;

import android.os.Handler;

import app.crashreport.DaoGroupHolder;

import com.bumptech.glide.d_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor extends d_2 {

    public final Object lock;
    public final ExecutorService executor;
    /**
     * The constructor leaves this null. It is volatile so that a value written by one thread is
     * visible to the others.
     */
    public volatile Handler handler;

    public BackgroundExecutor() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new DaoGroupHolder());
    }
}
