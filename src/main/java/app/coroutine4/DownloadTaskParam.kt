/*
 * Value holder describing one download task: edition type, content id, download method and task
 * type strings, an optional collection, two positions, an optional related edition id and a video
 * flag. Equality, hashing and toString cover all nine fields. The first four must be passed; the
 * other five default to null, -1 or false.
 */
package app.coroutine4

import app.graphql.builder.FieldFactory
import app.task2.EditionType
import app.transition.HashUtils

class DownloadTaskParam(
    val type: EditionType,
    val contentId: String,
    val downloadMethodType: String,
    val downloadTaskType: String,
    val contentCollection: String? = null,
    val contentPosition: Int = -1,
    val collectionPosition: Int = -1,
    val relatedEditionTegId: String? = null,
    val isVideo: Boolean = false
) {
    /**
     * Compares fields in declaration order and returns false at the first mismatch; nullable
     * fields are equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        val otherParam = other as? DownloadTaskParam ?: return false

        return when {
            type != otherParam.type -> false
            contentId != otherParam.contentId -> false
            downloadMethodType != otherParam.downloadMethodType -> false
            downloadTaskType != otherParam.downloadTaskType -> false
            contentCollection != otherParam.contentCollection -> false
            contentPosition != otherParam.contentPosition -> false
            collectionPosition != otherParam.collectionPosition -> false
            relatedEditionTegId != otherParam.relatedEditionTegId -> false
            else -> isVideo == otherParam.isVideo
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null collection or null
     * related id each contributes 0. After the positions, the related id is added and the sum
     * multiplied by 31; the video flag is then added, 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = type.hashCode() * 31
        result = HashUtils.combineString(result, 31, contentId)
        result = HashUtils.combineString(result, 31, downloadMethodType)
        result = HashUtils.combineString(result, 31, downloadTaskType)

        val collectionHash = contentCollection?.hashCode() ?: 0
        result += collectionHash
        result *= 31

        result = FieldFactory.combineInt(contentPosition, result, 31)
        result = FieldFactory.combineInt(collectionPosition, result, 31)
        result += relatedEditionTegId?.hashCode() ?: 0

        result *= 31
        return result + isVideo.hashCode()
    }

    /**
     * Lists all nine fields in declaration order, with null values printed as null.
     */
    override fun toString(): String {
        val sb = StringBuilder("Param(type=")
        sb.append(type)
        sb.append(", contentId=")
        sb.append(contentId)
        sb.append(", downloadMethodType=")
        sb.append(downloadMethodType)
        sb.append(", downloadTaskType=")
        sb.append(downloadTaskType)
        sb.append(", contentCollection=")
        sb.append(contentCollection)
        sb.append(", contentPosition=")
        sb.append(contentPosition)
        sb.append(", collectionPosition=")
        sb.append(collectionPosition)
        sb.append(", relatedEditionTegId=")
        sb.append(relatedEditionTegId)
        sb.append(", isVideo=")
        sb.append(isVideo)
        sb.append(")")
        return sb.toString()
    }
}
