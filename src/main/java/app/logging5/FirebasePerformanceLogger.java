/*
 * Process-wide logger that writes messages under the tag FirebasePerformance through
 * LogInstrumentation, but only while enabled is true, which it is not by default. getInstance
 * builds the single instance lazily, and the constructor in turn obtains the shared
 * FirebaseLogDelegate, creating it on first use. The format variants call String.format only after
 * the enabled check, so disabled logging skips the formatting work.
 */
package app.logging5;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Locale;

public final class FirebasePerformanceLogger {
    /**
     * Volatile so that a thread which sees a non-null reference also sees the fully constructed
     * object under double-checked locking.
     */
    public static volatile FirebasePerformanceLogger instance;
    public final FirebaseLogDelegate delegate;
    public boolean enabled = false;

    public static FirebasePerformanceLogger getInstance() {
        // The unlocked check avoids taking the lock after the first call. The second check inside
        // the lock stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (FirebasePerformanceLogger.class) {
                if (instance == null) {
                    instance = new FirebasePerformanceLogger();
                }
            }
        }
        return instance;
    }

    public FirebasePerformanceLogger() {
        FirebaseLogDelegate logDelegate;
        // Lazily creates the shared delegate
        synchronized (FirebaseLogDelegate.class) {
            // Every constructor locks on FirebaseLogDelegate.class before this check, so
            // concurrent constructors create at most one delegate between them.
            if (FirebaseLogDelegate.instance == null) {
                FirebaseLogDelegate.instance = new FirebaseLogDelegate(0);
            }
            logDelegate = FirebaseLogDelegate.instance;
        }
        this.delegate = logDelegate;
    }

    public final void debug(String str) {
        if (this.enabled) {
            delegate.getClass();
            LogInstrumentation.d("FirebasePerformance", str);
        }
    }

    public final void warn(String str) {
        if (this.enabled) {
            delegate.getClass();
            LogInstrumentation.w("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... objArr) {
        if (this.enabled) {
            // Locale.ENGLISH keeps number formatting the same on every device. A pattern that does
            // not match its arguments throws IllegalFormatException here.
            String string = String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
            LogInstrumentation.d("FirebasePerformance", string);
        }
    }

    public final void warnFormat(String str, Object... objArr) {
        if (this.enabled) {
            String string = String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
            LogInstrumentation.w("FirebasePerformance", string);
        }
    }

    public final void errorFormat(String str, Object... objArr) {
        if (this.enabled) {
            String string = String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
            LogInstrumentation.e("FirebasePerformance", string);
        }
    }

    public final void infoFormat(String str, Object... objArr) {
        if (this.enabled) {
            String string = String.format(Locale.ENGLISH, str, objArr);
            delegate.getClass();
            LogInstrumentation.i("FirebasePerformance", string);
        }
    }
}
