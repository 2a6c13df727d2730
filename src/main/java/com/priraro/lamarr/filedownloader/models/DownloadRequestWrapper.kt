/*
 * Pairs a download request with its state and a nullable task id, so it can be parcelled or
 * serialized.
 */
package com.priraro.lamarr.filedownloader.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
internal data class DownloadRequestWrapper(
    val request: DownloadRequest,
    val state: RequestState,
    val downloadTaskId: Long?,
) : Parcelable
