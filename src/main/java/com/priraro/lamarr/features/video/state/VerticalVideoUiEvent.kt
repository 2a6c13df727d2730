package com.priraro.lamarr.features.video.state

import com.priraro.lamarr.core.commons.base.UiEvent

sealed class VerticalVideoUiEvent : UiEvent {
    /**
     * Carries the page position to scroll to.
     */
    data class ScrollToNextPage(val position: Int) : VerticalVideoUiEvent()
    object Close : VerticalVideoUiEvent()
}
