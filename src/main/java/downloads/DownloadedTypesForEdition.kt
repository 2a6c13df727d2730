package downloads

import download.DownloadType

/**
 * equals is still generated from both properties, so it stays consistent with hashCode.
 */
internal data class DownloadedTypesForEdition(
    val pdfContentId: String?,
    val types: Set<DownloadType>
) {
    // types comes first in hashing and printing, unlike the constructor order
    override fun hashCode(): Int = types.hashCode() * 31 + (pdfContentId?.hashCode() ?: 0)

    override fun toString(): String = "DownloadedTypesForEdition(types=$types, pdfContentId=$pdfContentId)"
}
