/*
 * Scroll handler whose onPreScroll returns zero for any offset and source.
 */
package feed.compose;

// Stub nested scroll connection that doesn't consume any scroll
public final class NoScrollConnection implements kn.a_2 {

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        return 0L;
    }
}
