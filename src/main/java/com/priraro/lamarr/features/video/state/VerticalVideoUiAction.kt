/*
 * User commands from the vertical video screen: toggle playback, toggle mute.
 */
package com.priraro.lamarr.features.video.state

import app.mvi.UiAction

sealed class VerticalVideoUiAction : UiAction {
    object PlayOrPausePlayback : VerticalVideoUiAction()
    object MuteOrUnMute : VerticalVideoUiAction()
}
