/*
 * Holds a prefixed log tag and the SQLite sidecar file suffixes.
 */
package app.work2

import androidx.work.Logger as ItemsSource

object DatabasePathHelper {
    val tag = ItemsSource.tagWithPrefix("WrkDbPathHelper")
    val sidecarSuffixes = arrayOf("-journal", "-shm", "-wal")

}
