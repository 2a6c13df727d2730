/*
 * Holds a property reference to VideoHomeUiState.showAppBar so that flag can be read by reference.
 */
package app.videohome

object ShowAppBarProperty {
    val showAppBarProperty = VideoHomeUiState::showAppBar
}
