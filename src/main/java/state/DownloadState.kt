package state

/**
 * Where one content item's download stands (idle, queued, downloading, stopped, failed,
 * downloaded, removing), with how far along it is.
 */
abstract class DownloadState {
    /** The share downloaded so far, 0 to 100. */
    abstract fun progressPercent(): Float
}
