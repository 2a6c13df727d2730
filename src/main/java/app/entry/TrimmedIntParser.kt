package app.entry

/** Parses one line of `.pending_purge` as a trimmed integer; null on bad input. */
internal object TrimmedIntParser : (String) -> Int? {
    /**
     * Trimming drops surrounding spaces and a trailing CR. Blank or non-numeric lines give null
     * and are skipped by mapNotNull.
     */
    override fun invoke(line: String): Int? = line.trim().toIntOrNull()
}
