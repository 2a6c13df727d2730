/*
 * Value holder identifying content to download by edition type, content id, an optional collection
 * and two positions, with equality, hashing and a readable string over all five fields. The
 * collection defaults to null and both positions to -1.
 */
package app.coroutine4

import app.graphql.builder.FieldFactory
import app.task2.EditionType
import app.transition.HashUtils

class ContentDownloadParam(
    val type: EditionType,
    val contentId: String,
    val contentCollection: String? = null,
    val contentPosition: Int = -1,
    val collectionPosition: Int = -1
) {
    /**
     * Equal only when the other object is a ContentDownloadParam and type, id, collection and both
     * positions all match; two null collections count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherParam = other as? ContentDownloadParam ?: return false

        return when {
            type == otherParam.type -> {
                when {
                    contentId == otherParam.contentId -> {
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
            else -> false
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31: type hash times 31, then
     * contentId, then the collection hash (0 when null) followed by a multiply by 31, then
     * contentPosition, and finally collectionPosition added with no further multiply.
     */
    override fun hashCode(): Int {
        val typeHash = type.hashCode() * 31
        var result = HashUtils.combineString(typeHash, 31, contentId)
        val collectionHash = contentCollection?.hashCode() ?: 0
        result += collectionHash
        result *= 31
        result = FieldFactory.combineInt(contentPosition, result, 31)
        result += collectionPosition.hashCode()
        return result
    }

    /**
     * With defaults this gives Param(type=…, contentId=a1, contentCollection=null,
     * contentPosition=-1, collectionPosition=-1).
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
        sb.append(")")
        return sb.toString()
    }
}
