/*
 * Provides a reflective property reference that reads playerControlsEnabled from a
 * VideoPlayerUiState, with one shared instance kept in the companion.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerControlsEnabledProperty : PropertyReference1Impl {
    constructor(owner: java.lang.Class<*>, name: String?, signature: String?, index: Int) : super(owner, name, signature, index)
    
    /**
     * The result is the boxed Boolean. A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playerControlsEnabled
    }
    
    companion object {
        /**
         * It is built once with index 0 and the getter's JVM signature.
         */
        @JvmField
        val method: PlayerControlsEnabledProperty = PlayerControlsEnabledProperty(
            VideoPlayerUiState::class.java,
            "playerControlsEnabled",
            "getPlayerControlsEnabled()Z",
            0,
        )
    }
}
