/*
 * Provides a reflective property reference that reads playerSettings from a VideoPlayerUiState,
 * with one shared instance kept in the companion.
 */
package app.player.ui

import app.player2.VideoPlayerUiState

import kotlin.jvm.internal.PropertyReference1Impl

class PlayerSettingsProperty : PropertyReference1Impl {
    constructor(owner: java.lang.Class<*>, name: String?, signature: String?, index: Int) : super(owner, name, signature, index)
    
    /**
     * The receiver must be a VideoPlayerUiState, or the cast throws.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoPlayerUiState).playerSettings
    }
    
    companion object {
        /**
         * It is built once with index 0 and the getter's JVM signature, so every caller shares it.
         */
        @JvmField
        val method: PlayerSettingsProperty = PlayerSettingsProperty(
            VideoPlayerUiState::class.java,
            "playerSettings",
            "getPlayerSettings()Lcom/priraro/liskov/domain/entity/insider/VideoPlayerSettings;",
            0,
        )
    }
}
