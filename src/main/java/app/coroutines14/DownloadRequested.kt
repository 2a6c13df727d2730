/*
 * Event asking for a download action on one episode, with its current state and positions.
 */
package app.coroutines14

import app.task2.DownloadState2

data class DownloadRequested(
    val episodeId: String,
    val collectionType: String,
    val isPremiumPodcast: Boolean,
    val currentState: DownloadState2,
    val contentPosition: Int,
    val collectionPosition: Int
) : ContinueListeningEvent
