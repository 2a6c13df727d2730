/*
 * The weekly edition's download options sheet: Empty offers both parts to download; ManageDownloads
 * is open for a part already on the device.
 */
package app.weekly

sealed interface DownloadSheet {
    data object Empty : DownloadSheet
}
