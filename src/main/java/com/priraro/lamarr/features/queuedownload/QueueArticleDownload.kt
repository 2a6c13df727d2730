/*
 * Turns a React Native array of maps into article download requests and maps database download
 * states to the lowercase status strings used for the queue.
 */
package com.priraro.lamarr.features.queuedownload

import com.priraro.lamarr.core.database.entity.DownloadState
import com.facebook.react.bridge.ReadableArray

import java.util.InvalidPropertiesFormatException

/**
 * Returns the requests in array order and throws at the first entry whose id or origin is missing
 * or empty, so a returned list is never empty.
 */
@Throws(InvalidPropertiesFormatException::class)
fun convertToDownloadRequestArticleList(reactArray: ReadableArray?): List<DownloadRequestArticle> {
    if (reactArray == null || reactArray.size() == 0) {
        throw InvalidPropertiesFormatException("array is NULL or empty")
    }

    val list = mutableListOf<DownloadRequestArticle>()

    for (i in 0 until reactArray.size()) {
        // A null entry fails here with NullPointerException, not InvalidPropertiesFormatException.
        reactArray.getMap(i)!!.let { map ->
            map.getString("id")?.takeIf { it.isNotEmpty() }?.let {
                val id = it
                val origin = map.getString("origin")

                origin?.takeIf { it.isNotEmpty() }?.let {
                    list.add(DownloadRequestArticle(id, it))
                } ?: run{
                    throw InvalidPropertiesFormatException("property origin is NULL or empty")
                }

            } ?: run {
                throw InvalidPropertiesFormatException("property id is NULL or empty")
            }
        }
    }

    return list
}

/**
 * States other than these four map to an empty string.
 */
fun DownloadState.toQueueState() = when (this) {
    is DownloadState.Failed -> "failed"
    is DownloadState.Finished -> "finished"
    is DownloadState.Started -> "started"
    is DownloadState.Queued -> "queued"
    else -> ""
}
