/*
 * Turns a loosely typed bulk sync error body into the set of save-list indices that failed, or
 * into a failure result. parseBulkErrors checks the body's shape first: null, an empty map or an
 * empty list means nothing failed, a map goes to bracket-key parsing, and a list goes to
 * content-id matching. If any one entry can't be tied to a save request, the whole parse returns
 * BulkParseFailure instead of partial indices. The log line records only the entry count.
 */
package app.brirarix.errors

import app.sync.BulkParseFailure
import app.sync.BulkParseResult
import app.sync.Parsed as ParsedResult
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import app.logging.Logger

/**
 * Maps Brirarix's bulk sync error body back to the indices of the failed save requests.
 */
internal object BrirarixBulkErrorsParser {
    // Map-shaped bodies key save errors as "save[N]", N being an index into the save list;
    // "delete[N]" keys are accepted and skipped.
    @JvmField
    val savePattern = Regex("^save\\[(\\d+)]$")
    @JvmField
    val deletePattern = Regex("^delete\\[\\d+]$")

    /**
     * Accepts null or an empty map or list (nothing failed), a map keyed by "save[N]" /
     * "delete[N]", or a list of `{ content_id, ... }` records matched against the content ids
     * of [save]. Returns the set of failing indices, or [BulkParseFailure] for an unrecognised
     * shape or entry.
     */
    @JvmStatic
    fun parseBulkErrors(raw: Any?, save: List<BrirarixContentRequest>): BulkParseResult {
        return when {
            // A missing error body is treated as success, giving an empty index set rather than a
            // failure.
            raw == null -> ParsedResult(emptySet<Int>())
            raw is Map<*, *> -> when {
                raw.isEmpty() -> ParsedResult(emptySet<Int>())
                else -> parseSaveBracketKeys(raw, save)
            }
            raw is List<*> -> when {
                raw.isEmpty() -> ParsedResult(emptySet<Int>())
                else -> parseListOfContentIds(raw, save)
            }
            else -> {
                Logger.log("BrirarixBulkErrorsParser: unexpected bulk errors shape")
                // Any other body type, such as a string or a number, is rejected outright.
                BulkParseFailure
            }
        }
    }

    private fun parseSaveBracketKeys(
        errors: Map<*, *>,
        syncData: List<BrirarixContentRequest>,
    ): BulkParseResult {
        // LinkedHashSet keeps the order in which indices are first seen and merges duplicates, so
        // "save[1]" reported twice yields {1}.
        val failedIds = LinkedHashSet<Int>()
        for (key in errors.keys) {
            val idx = parseSaveIndexPattern(key)
            when {
                // An in-pattern key with an index out of range, such as "save[5]" with three
                // requests, fails both checks and aborts the parse rather than being dropped.
                idx != null && idx in syncData.indices -> failedIds.add(idx)
                // Delete errors are recognised but contribute no index, so a body holding only
                // "delete[N]" keys gives an empty set.
                key is String && deletePattern.matches(key) -> Unit
                else -> {
                    Logger.log(
                        "BrirarixBulkErrorsParser: " +
                            "unrecognised bulk error entry: count=${errors.size}",
                    )
                    return BulkParseFailure
                }
            }
        }
        return ParsedResult(failedIds)
    }

    private fun parseSaveIndexPattern(key: Any?): Int? {
        if (key !is String) return null
        // Both patterns are anchored, so find matches only when the whole key is "save[digits]";
        // "xsave[1]" returns null.
        val match = savePattern.find(key) ?: return null
        // toIntOrNull returns null for digit runs too large for Int, so such a key counts as
        // unrecognised.
        return match.groupValues[1].toIntOrNull()
    }

    private fun parseListOfContentIds(
        errors: List<*>,
        syncData: List<BrirarixContentRequest>,
    ): BulkParseResult {
        // Several requests can share a content id, so each id maps to all of its indices. For
        // example, ids [a, b, a] give a -> [0, 2], and one error for "a" marks both.
        val contentIdToIndices = syncData.indices.groupBy { syncData[it].contentId }
        val failedIds = LinkedHashSet<Int>()
        for (entry in errors) {
            val matchedContentId = (entry as? Map<*, *>)?.get("content_id") as? String
            // This is null when the entry is not a map, when content_id is missing, not a string
            // or blank, or when no save request has that id.
            val matchedIndices =
                matchedContentId?.takeIf { it.isNotBlank() }?.let { contentIdToIndices[it] }
            if (matchedIndices == null) {
                Logger.log(
                    "BrirarixBulkErrorsParser: " +
                        "unrecognised bulk error entry: count=${errors.size}",
                )
                return BulkParseFailure
            }
            failedIds.addAll(matchedIndices)
        }
        return ParsedResult(failedIds)
    }
}
