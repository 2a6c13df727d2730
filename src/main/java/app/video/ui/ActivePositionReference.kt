/*
 * Gives read access to the activePosition value of a VerticalVideoPlayerUiState through a
 * property-reference object whose single shared instance lives in the companion.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

class ActivePositionReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(
    owner,
    name,
    signature,
    flags,
) {

    companion object {
        val activePositionReference =
            ActivePositionReference(
                VerticalVideoPlayerUiState::class.java, "activePosition", "getActivePosition()I", 0,
            )
    }

    /**
     * Any receiver that is not that state type throws on the cast.
     */
    override operator fun get(receiver: Any?): Any? {
        return (receiver as VerticalVideoPlayerUiState).activePosition
    }
}
