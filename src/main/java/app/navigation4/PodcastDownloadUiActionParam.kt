/*
 * What a download tap on a podcast episode card hands on: the first commit's
 * app.navigation2.PodcastDownloadUiParam (whose own text names it PodcastDownloadUIActionParam),
 * which the continue-listening carousel hands on too.
 */
package app.navigation4

typealias PodcastDownloadUiActionParam = app.navigation2.PodcastDownloadUiParam
