/*
 * Property reference reading isSpeedControlEnabled from a VerticalVideoPlayerUiState receiver; get
 * throws ClassCastException for any other receiver type.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [VerticalVideoPlayerUiState.isSpeedControlEnabled]. */
object SpeedControlEnabledProperty : PropertyReference1Impl(
  VerticalVideoPlayerUiState::class.java,
  "isSpeedControlEnabled",
  "isSpeedControlEnabled()Z",
  0,
) {
  override fun get(receiver: Any?): Any? =
    (receiver as VerticalVideoPlayerUiState).isSpeedControlEnabled
}
