package app.dispatch15

import android.database.Cursor
import app.resource.CloseableHandle
import buffer.LiskovThemeTokens
import java.io.Closeable
import java.util.ArrayList

/** Closes the wrapped resource in the way selected by [kind]. */
class ResourceHolder(val resource: Closeable, val kind: Int) : Closeable {

    // The headers are only checked, not kept.
    constructor(headers: ArrayList<*>, body: LiskovThemeTokens) : this(body, 2)

    /**
     * Kind 0 closes as Cursor, 1 as CloseableHandle; any other kind, including 2 from the
     * secondary constructor, closes as LiskovThemeTokens. A resource that doesn't match its kind
     * throws ClassCastException.
     */
    override fun close() {
        when (kind) {
            0 -> (resource as Cursor).close()
            1 -> (resource as CloseableHandle).close()
            else -> (resource as LiskovThemeTokens).close()
        }
    }
}
