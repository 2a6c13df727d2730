/*
 * Wraps a Closeable together with an integer kind; on close, it casts the resource to the type
 * that kind names and closes it. The secondary constructor fixes kind at 2, so its resource always
 * takes the fallback branch.
 */
package app.resources

import android.database.Cursor
import java.io.Closeable
import java.util.ArrayList

/**
 * Closes the wrapped resource; [kind] tells its type:
 * 0 a cursor, 1 a [qx.b_2], anything else a response body.
 */
class ResourceCloser(
    private val resource: Closeable,
    private val kind: Int
) : Closeable {

    // The headers are only required, not kept.
    constructor(headers: ArrayList<*>, body: dk1.e0_2) : this(body, 2)

    /**
     * The kind must match the wrapped object's real type; otherwise the cast throws
     * ClassCastException and nothing is closed.
     */
    override fun close() {
        when (kind) {
            0 -> (resource as Cursor).close()
            1 -> (resource as qx.b_2).close()
            else -> (resource as dk1.e0_2).close()
        }
    }
}
