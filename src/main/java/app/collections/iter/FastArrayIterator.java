/*
 * Hands an ArrayStorage and its ArrayIterator array unchanged to FastArrayBase.
 */
package app.collections.iter;

public final class FastArrayIterator extends FastArrayBase {
    public FastArrayIterator(ArrayStorage storage, ArrayIterator[] iterators) {
        super(storage, iterators);
    }
}
