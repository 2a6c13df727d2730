/*
 * Value holder for an episode download: episode id, an optional collection and two positions, with
 * equality, hashing and toString over all four. No constructor value has a default, so the
 * collection must be passed even when it is null.
 */
package app.coroutine4

import app.graphql.builder.FieldFactory

class EpisodeDownloadParam(
    val contentPosition: Int,
    val episodeId: String,
    val contentCollection: String?,
    val collectionPosition: Int
) {
    /**
     * Comparison starts from episodeId rather than the first constructor value; all four fields
     * must match, and two null collections count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherParam = other as? EpisodeDownloadParam ?: return false

        return when {
            episodeId == otherParam.episodeId -> {
                when {
                    contentCollection == otherParam.contentCollection -> {
                        contentPosition == otherParam.contentPosition &&
                                collectionPosition == otherParam.collectionPosition
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Hashes episodeId times 31, adds the collection hash (0 when null) and multiplies by 31, then
     * folds in contentPosition and finally adds collectionPosition.
     */
    override fun hashCode(): Int {
        val episodeIdHash = episodeId.hashCode() * 31
        val collectionHash = contentCollection?.hashCode() ?: 0
        var result = (collectionHash + episodeIdHash) * 31
        result = FieldFactory.combineInt(contentPosition, result, 31)
        result += collectionPosition.hashCode()
        return result
    }

    /**
     * Lists episodeId first, ahead of contentPosition, even though contentPosition comes first in
     * the constructor.
     */
    override fun toString(): String {
        return "Param(episodeId=" +
                episodeId +
                ", contentCollection=" +
                contentCollection +
                ", contentPosition=" +
                contentPosition +
                ", collectionPosition=" +
                collectionPosition +
                ")"
    }
}
