/*
 * Reads its id from a TaggedHolder built with 17 and zero, and readId casts the holder's value to
 * Long.
 */
package app.lifecycle5;

import app.loading.TaggedHolder;

public final class CounterIdSource implements IdSource {

    public static final CounterIdSource INSTANCE = new CounterIdSource();

    public final TaggedHolder idHolder = new TaggedHolder(17, (short) 0);

    public CounterIdSource() {

    }

    @Override
    public final Long readId() {
        // A value that is not a Long makes this cast throw ClassCastException.
        return (Long) idHolder.value;
    }

}
