package app.nestedscroll;

import kotlin.coroutines.Continuation;
import app.bugs2.Velocity;

/**
 * Nested-scroll callbacks whose defaults consume nothing: the scroll hooks return 0L and the fling
 * hooks return a zero Velocity. An implementer overrides only the phases it cares about.
 */
public interface NestedScrollConnection {
    default Object onPostFling_RZ2iAVY(long consumed, long available, Continuation completion) {
        return new Velocity(0L);
    }

    default long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        return 0L;
    }

    default Object onPreFling_QWom1Mo(long available, Continuation completion) {
        return new Velocity(0L);
    }

    default long onPreScroll_OzD1aCk(long available, int source)
    {
        return 0L;
    }

}
