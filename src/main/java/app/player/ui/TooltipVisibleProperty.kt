/*
 * Exposes VideoPlayerUiState.tooltipVisible as a reusable property reference through a single
 * shared INSTANCE.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class TooltipVisibleProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        // The receiver must be a VideoPlayerUiState; any other value throws a ClassCastException.
        return (receiver as VideoPlayerUiState).tooltipVisible
    }

    companion object {
        @JvmField
        val INSTANCE = TooltipVisibleProperty(VideoPlayerUiState::class.java, "tooltipVisible", "getTooltipVisible()Z", 0)
    }
}
