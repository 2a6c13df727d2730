/*
 * Hands a MapStorage and its ArrayIterator array unchanged to FastMapBase.
 */
package app.collections.iter;

public final class FastMapIterator extends FastMapBase {
    public FastMapIterator(MapStorage storage, ArrayIterator[] iterators) {
        super(storage, iterators);
    }
}
