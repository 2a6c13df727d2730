/*
 * TaggedDelegate subclass with one shared default instance, constructed with 13.
 */
package app.core5;

import app.dispatch4.TaggedDelegate;

public final class CounterPool extends TaggedDelegate {
    public static final CounterPool DEFAULT_INSTANCE = new CounterPool(13);

    public CounterPool(int i) {
        super(i);
    }
}
