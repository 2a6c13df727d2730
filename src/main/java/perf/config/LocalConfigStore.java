/*
 * Writes settings into a SharedPreferences object that becomes available in the background. The
 * first write, or an explicit loadPrefs, queues a TaskDispatcher on a single-thread executor;
 * prefs is not assigned anywhere in this class. Until prefs is non-null, each put method tries to
 * start a load and then returns without writing. Writes made before loading finishes are therefore
 * dropped.
 */
package perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.logging5.FirebasePerformanceLogger;
import app.dispatch24.TaskDispatcher;
import app.util7.ContextHolder;

public final class LocalConfigStore {
	public static final FirebasePerformanceLogger logger = FirebasePerformanceLogger.getInstance();
	public final ExecutorService executor;
	/**
	 * Volatile, so an assignment made on another thread, such as the executor's, becomes visible
	 * to the put methods.
	 */
	public volatile SharedPreferences prefs;

	public static LocalConfigStore instance;

	public static Context currentContext() {
		// The first getInstance call only probes: an IllegalStateException means no holder is
		// available, and null is returned.
		try {
			ContextHolder.getInstance();
		} catch (IllegalStateException ignored) {
			return null;
		}

		final ContextHolder holder = ContextHolder.getInstance();
		holder.init();
		return holder.context;
	}

	public LocalConfigStore(ExecutorService executor) {
		this.executor = executor;
	}

	/**
	 * Synchronized, so concurrent first calls create exactly one store with one executor.
	 */
	public static synchronized LocalConfigStore getInstance() {
		if (instance == null) {
			instance = new LocalConfigStore(Executors.newSingleThreadExecutor());
		}

		return instance;
	}

	public final synchronized void loadPrefs(Context context) {
		// The check looks only at prefs, so every call made while it is still null queues another
		// load. A null context queues nothing.
		if (prefs == null && context != null) {
			executor.execute(new TaskDispatcher(15, this, context));
		}
	}

	public final void putLong2(long value, String key) {
		if (prefs == null) {
			loadPrefs(currentContext());
			// The load runs asynchronously, so prefs is usually still null right after the first
			// call, and the write is dropped without an error.
			if (prefs == null) {
				return;
			}
		}
		prefs.edit().putLong(key, value).apply();
	}

	public final void putDouble(String key, double v) {
		if (prefs == null) {
			loadPrefs(currentContext());
			if (prefs == null) {
				return;
			}
		}
		// Stored as the double's raw bits in a long slot: for example, 1.0 becomes
		// 0x3FF0000000000000. A reader must convert the value back with Double.longBitsToDouble.
		prefs.edit().putLong(key, Double.doubleToRawLongBits(v)).apply();
	}

	public final void putString2(String key, String v) {
		if (prefs == null) {
			loadPrefs(currentContext());
			if (prefs == null) {
				return;
			}
		}
		// A null value removes the key instead of storing null.
		if (v == null) {
			prefs.edit().remove(key).apply();
		} else {
			prefs.edit().putString(key, v).apply();
		}
	}

	public final void putBoolean2(String key, boolean v) {
		if (prefs == null) {
			loadPrefs(currentContext());
			if (prefs == null) {
				return;
			}
		}
		prefs.edit().putBoolean(key, v).apply();
	}
}
