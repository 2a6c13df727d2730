/*
 * Exposes a collect method taking a Continuation, plus snapshot, score and flag accessors.
 */
package app.sessions;

import kotlin.coroutines.Continuation;

import units.DurationUnits;

public interface ValueSource {
    Object collect(Continuation cont);

    DurationUnits snapshot();

    Double score();

    Boolean flag();
}
