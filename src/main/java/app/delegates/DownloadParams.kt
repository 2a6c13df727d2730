/*
 * Describes one download request: the task type, content id, method and task type strings, plus
 * optional collection placement, related edition id and video flag. Unset positions default to -1
 * and unset strings to null. toString lists every field, and hashCode includes every field.
 */
package app.delegates

import download.DownloadType as DownloadTaskId

data class DownloadParams(val type: DownloadTaskId, val contentId: String, val downloadMethodType: String, val downloadTaskType: String, val contentCollection: String? = null, val contentPosition: Int = -1, val collectionPosition: Int = -1, val relatedEditionTegId: String? = null, val isVideo: Boolean = false) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Param(type=")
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

    /**
     * Each step adds the next field in declaration order and multiplies by 31; nullable strings
     * contribute 0 when null, so default-constructed values hash consistently.
     */
    override fun hashCode(): Int {
        val b1 = 31 * type.hashCode()
        val b2 = 31 * (b1 + contentId.hashCode())
        val b3 = 31 * (b2 + downloadMethodType.hashCode())
        val b4 = 31 * (b3 + downloadTaskType.hashCode())
        val b5 = 31 * (b4 + (contentCollection.hashCode()))
        val b6 = 31 * (b5 + contentPosition)
        val b7 = 31 * (b6 + collectionPosition)
        val b8 = 31 * (b7 + (relatedEditionTegId.hashCode()))
        return b8 + isVideo.hashCode()
    }

}
