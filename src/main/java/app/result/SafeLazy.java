/*
 * Holds a value produced by the function in initializer and stores it once, by compare-and-set on
 * the volatile field b, which starts as the UninitializedValue sentinel. getValue returns b once
 * it is set. Otherwise getValue runs the initializer, and the thread whose compare-and-set
 * replaces the sentinel keeps its result and clears initializer. Several threads may run the
 * initializer at once, but only one result is stored.
 */
package app.result;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SafeLazy
        implements Lazy, Serializable
{
    /**
     * Cleared after a successful store so the function and what it captures can be garbage
     * collected.
     */
    public volatile Function0 initializer;
    // Name is looked up by valueUpdater.
    public volatile Object b;

    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");

    @Override
    public final Object getValue()
    {
        Object result;
        Object _v = this.b;

        // Fast path: any non-sentinel value, including null, is returned without touching the
        // updater.
        if ((result = _v) != UninitializedValue.instance) return result;
        Function0 init = this.initializer;
        if (init != null)
        {
            Object newValue = init.invoke();
            Object current;
            AtomicReferenceFieldUpdater updater = valueUpdater;

            do
            {
                _v = this;
                current = UninitializedValue.instance;
                if (updater.compareAndSet(_v, current, newValue))
                {
                    this.initializer = null;
                    return newValue;
                }
                // After a lost compare-and-set, retry only while b still holds the sentinel;
                // otherwise return the winner's value.
                result = updater.get(this);

            }
            while (result == current);
        }

        return this.b;
    }

    @Override
    public final boolean isInitialized()
    {
            return b != UninitializedValue.instance;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    public SafeLazy()
    {
        this.b = UninitializedValue.instance;
    }

    @Override
    public final String toString()
    {
        // Checks isInitialized first, so printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
