package app.sync

/**
 * What parsing a bulk save's error response gives: the indices of the failed items, or a failure
 * to read the response at all.
 */
interface BulkParseResult
