/*
 * Predicate matching download requests whose edition id equals the given one.
 */
package com.priraro.lamarr.features.zipdownloader

private class EditionRequestIdMatcher(
    val editionId: String
) : (EditionZipDownloadRequest) -> Boolean {
    override fun invoke(request: EditionZipDownloadRequest): Boolean =
        request.edition.id == editionId
}
