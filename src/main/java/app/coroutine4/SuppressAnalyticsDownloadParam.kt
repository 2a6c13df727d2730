/*
 * Value holder for a content download request plus a flag that suppresses download tracker
 * analytics. Equality, hashing and toString cover all six fields, and every field after contentId
 * has a default: null for the collection, -1 for the positions and false for the flag.
 */
package app.coroutine4

import app.graphql.builder.FieldFactory
import app.task2.EditionType
import app.transition.HashUtils

class SuppressAnalyticsDownloadParam(
    val type: EditionType,
    val contentId: String,
    val contentCollection: String? = null,
    val contentPosition: Int = -1,
    val collectionPosition: Int = -1,
    val suppressDownloadTrackerAnalytics: Boolean = false
) {
    /**
     * Checks fields in declaration order and returns false at the first mismatch, so two params
     * that differ only in the flag are not equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherParam = other as? SuppressAnalyticsDownloadParam ?: return false

        return when {
            type != otherParam.type -> false
            contentId != otherParam.contentId -> false
            contentCollection != otherParam.contentCollection -> false
            contentPosition != otherParam.contentPosition -> false
            collectionPosition != otherParam.collectionPosition -> false
            else -> suppressDownloadTrackerAnalytics == otherParam.suppressDownloadTrackerAnalytics
        }
    }

    /**
     * Starts from the type hash times 31, folds in contentId, adds the collection hash (0 when
     * null) and multiplies by 31, folds in both positions, then adds the flag hash with no final
     * multiply; a false flag adds 1237.
     */
    override fun hashCode(): Int {
        val typeHash = type.hashCode() * 31
        var result = HashUtils.combineString(typeHash, 31, contentId)
        val collectionHash = contentCollection?.hashCode() ?: 0
        result += collectionHash
        result *= 31
        result = FieldFactory.combineInt(contentPosition, result, 31)
        result = FieldFactory.combineInt(collectionPosition, result, 31)
        return result + suppressDownloadTrackerAnalytics.hashCode()
    }

    /**
     * With defaults this gives Param(type=…, contentId=a1, contentCollection=null,
     * contentPosition=-1, collectionPosition=-1, suppressDownloadTrackerAnalytics=false).
     */
    override fun toString(): String {
        val sb = StringBuilder("Param(type=")
        sb.append(type)
        sb.append(", contentId=")
        sb.append(contentId)
        sb.append(", contentCollection=")
        sb.append(contentCollection)
        sb.append(", contentPosition=")
        sb.append(contentPosition)
        sb.append(", collectionPosition=")
        sb.append(collectionPosition)
        sb.append(", suppressDownloadTrackerAnalytics=")
        sb.append(suppressDownloadTrackerAnalytics)
        sb.append(")")
        return sb.toString()
    }
}
