/*
 * Exposes errorState of a VerticalVideoPlayerUiState as a property reference, shared through one
 * companion instance built with the owner class, property name and JVM getter signature.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

class ErrorStateReference(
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
        val errorStateReference =
            ErrorStateReference(
                VerticalVideoPlayerUiState::class.java, "errorState", "getErrorState()Lcom/priraro/liskov/feature/video/VerticalVideoPlayerErrorState;", 0,
            )
    }

    /**
     * get casts without checking, so any other receiver type throws ClassCastException.
     */
    override operator fun get(receiver: Any?): Any? {
        return (receiver as VerticalVideoPlayerUiState).errorState
    }
}
