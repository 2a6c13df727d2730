/*
 * Suspension frame for EditionsDependencies.insertSections that keeps two collections, an
 * iterator, two counters and the current MiveViaSectionEntity across suspension.
 * invokeSuspend saves the resumed value, sets the sign bit of stateBits and calls insertSections
 * again with this frame and a null argument.
 */
package app.audio.track;

import edition.weekly.model.MiveViaSectionEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public EditionsDependencies source;
    public MiveViaSectionEntity collector;
    public int index;
    public int count;
    public Collection items;
    public Iterator iterator;
    public Collection pending;
    public final EditionsDependencies owner;

    public CollectionContinuation(EditionsDependencies deps, ContinuationImpl continuation) {
        super(continuation);
        this.owner = deps;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return EditionsDependencies.insertSections(this.owner, null, this);
    }
}
