/*
 * Holds a property reference to VideoHomeUiState.feedState so that field can be read by reference.
 */
package app.videohome

object FeedStateProperty {
    val feedState = VideoHomeUiState::feedState
}
