package app.work2

object DatabasePathHelper {
    val tag = ItemsSource.tagWithPrefix("WrkDbPathHelper")
    /**
     * Suffixes of the SQLite side files kept beside a database file.
     */
    val sidecarSuffixes = arrayOf("-journal", "-shm", "-wal")

}
