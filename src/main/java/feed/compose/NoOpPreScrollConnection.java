/*
 * A pre-scroll hook that returns 0L for every delta and source and reads neither argument.
 */
package feed.compose;

import app.nestedscroll.PreScrollConnection;

public final class NoOpPreScrollConnection implements PreScrollConnection {
    @Override
    public final long onPreScroll_OzD1aCk(long availableDelta, int source) {
        return 0L;
    }
}
