package com.priraro.lamarr.core.database.entity

/**
 * Where one download row stands. DownloadStateConverter stores each state as its name
 * ("Queued", "Started", ...), and the DAO queries compare those names.
 */
sealed class DownloadState {
    data object Queued : DownloadState()

    data object Started : DownloadState()

    data object Unzipping : DownloadState()

    data object Failed : DownloadState()

    data object Cancelled : DownloadState()

    data object Finished : DownloadState()
}
