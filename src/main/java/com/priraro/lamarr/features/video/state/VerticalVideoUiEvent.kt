/*
 * One-off effects: scroll to a page position, or close the screen.
 */
package com.priraro.lamarr.features.video.state

import app.mvi.UiEvent

sealed class VerticalVideoUiEvent : UiEvent {
    data class ScrollToNextPage(val position: Int) : VerticalVideoUiEvent()
    object Close : VerticalVideoUiEvent()
}
