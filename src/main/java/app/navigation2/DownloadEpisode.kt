/*
 * Reader event value holding one episode id; equal when ids match.
 */
package app.navigation2

data class DownloadEpisode(val episodeId: String) : ReaderEventBase()
