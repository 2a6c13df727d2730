/*
 * Pairs a content id with a download task type and a boolean flag, with hand-written toString and
 * hashCode.
 */
package app.delegates

import download.DownloadType as DownloadTaskId

data class ContentTypeParams(val contentId: String, val type: DownloadTaskId, val defaultValueEmissionEnabled: Boolean) {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Param(contentId=")
        sb.append(contentId)
        sb.append(", type=")
        sb.append(type)
        sb.append(", defaultValueEmissionEnabled=")
        sb.append(defaultValueEmissionEnabled)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Hashes in declaration order with multiplier 31: ((hash(contentId) * 31 + hash(type)) * 31) +
     * hash(flag).
     */
    override fun hashCode(): Int {
        val baseHash = 31 * contentId.hashCode()
        val typeHash = 31 * (baseHash + type.hashCode())
        return typeHash + defaultValueEmissionEnabled.hashCode()
    }

}
