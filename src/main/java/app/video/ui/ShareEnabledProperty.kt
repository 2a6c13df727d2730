/*
 * Property reference whose get casts the receiver to VerticalVideoPlayerUiState and returns its
 * isShareEnabled value as Any.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [VerticalVideoPlayerUiState.isShareEnabled]. */
object ShareEnabledProperty : PropertyReference1Impl(
  VerticalVideoPlayerUiState::class.java,
  "isShareEnabled",
  "isShareEnabled()Z",
  0,
) {
  override fun get(receiver: Any?): Any? =
    (receiver as VerticalVideoPlayerUiState).isShareEnabled
}
