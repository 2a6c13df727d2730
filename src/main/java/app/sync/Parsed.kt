/*
 * A bulk parse result carrying the set of indices that failed.
 */
package app.sync

data class Parsed(val failedIndices: Set<Int>) : BulkParseResult
