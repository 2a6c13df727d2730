/*
 * Holds a property reference to VideoHomeUiState.isRefreshing so that flag can be read by
 * reference.
 */
package app.videohome

object IsRefreshingProperty {
    val isRefreshingProperty = VideoHomeUiState::isRefreshing
}
