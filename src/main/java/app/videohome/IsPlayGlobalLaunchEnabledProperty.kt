/*
 * Holds a property reference to VideoHomeUiState.isPlayGlobalLaunchEnabled so the flag can be read
 * by reference.
 */
package app.videohome

object IsPlayGlobalLaunchEnabledProperty {
    val isPlayGlobalLaunchEnabledProperty = VideoHomeUiState::isPlayGlobalLaunchEnabled
}
