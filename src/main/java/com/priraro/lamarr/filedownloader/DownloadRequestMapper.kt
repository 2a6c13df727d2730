/*
 * Turns values from the React Native bridge into DownloadRequest models: fromReactNativeArray
 * walks the array by index and hands each element's map to fromReactNativeMap, which reads every
 * field by key, so output order matches input order.
 */
package com.priraro.lamarr.filedownloader

import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

class DownloadRequestMapper {

    fun fromReactNativeArray(input: ReadableArray): List<DownloadRequest> {
        val outputArray = mutableListOf<DownloadRequest>()

        for (i in 0 until input.size()) {
            val readableMap = input.getMap(i)

            outputArray.add(fromReactNativeMap(readableMap))
        }

        return outputArray
    }

    fun fromReactNativeMap(input: ReadableMap): DownloadRequest {
        val url = input.getString("url")
        val storageLocation = input.getString("storageLocation")
        val fileName = input.getString("fileName")
        val id = input.getString("id")
        val origin = input.getString("origin")
        // Only these two keys fall back to an empty string; the other five values go to the
        // constructor exactly as getString returns them.
        val articleId = input.getString("articleId") ?: ""
        val editionId = input.getString("editionId") ?: ""

        return DownloadRequest(
            url = url,
            storageLocation = storageLocation,
            fileName = fileName,
            id = id,
            origin = origin,
            articleId = articleId,
            editionId = editionId,
        )
    }
}
