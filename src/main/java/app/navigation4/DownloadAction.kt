/*
 * Selection event carrying the parameters for a podcast download.
 */
package app.navigation4

data class DownloadAction(val param: PodcastDownloadUiActionParam) : BaseSelectionEvent()
