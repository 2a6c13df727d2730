/*
 * Identifies one article to download and the origin that requested it.
 */
package com.priraro.lamarr.features.queuedownload

data class DownloadRequestArticle(val id: String, val origin: String)
