/*
 * Maps each DownloadState to a fixed text name for storage and maps the stored name back, so state
 * columns hold plain words that SQL can compare.
 */
package com.priraro.lamarr.core.database.converter

import androidx.room.TypeConverter
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.DownloadState.Cancelled
import com.priraro.lamarr.core.database.entity.DownloadState.Failed
import com.priraro.lamarr.core.database.entity.DownloadState.Finished
import com.priraro.lamarr.core.database.entity.DownloadState.Queued
import com.priraro.lamarr.core.database.entity.DownloadState.Started
import com.priraro.lamarr.core.database.entity.DownloadState.Unzipping

class DownloadStateConverter {
    @TypeConverter
    fun fromRequestState(state: DownloadState): String {
        // The when has no else branch, so adding a DownloadState subtype fails to compile here
        // until it gets a name, while toRequestState needs the matching name added by hand.
        return when (state) {
            is Queued -> "Queued"
            is Started -> "Started"
            is Unzipping -> "Unzipping"
            is Failed -> "Failed"
            is Cancelled -> "Cancelled"
            is Finished -> "Finished"
        }
    }

    @TypeConverter
    fun toRequestState(value: String): DownloadState {
        // These exact strings are what the DAOs compare against, as in state != 'Failed', so
        // renaming one breaks those queries; any other stored text, even 'queued' in lower case,
        // throws while Room reads the row.
        return when (value) {
            "Queued" -> Queued
            "Started" -> Started
            "Unzipping" -> Unzipping
            "Failed" -> Failed
            "Cancelled" -> Cancelled
            "Finished" -> Finished
            else -> throw IllegalArgumentException("Invalid RequestState type")
        }
    }
}
