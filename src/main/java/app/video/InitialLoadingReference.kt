/*
 * Property reference to VerticalVideoPlayerUiState.initialLoading, exposed as one shared INSTANCE.
 * Its get casts the receiver to that state and returns the Boolean, throwing ClassCastException
 * for any other receiver type.
 */
package app.video

import kotlin.jvm.internal.PropertyReference1Impl

internal class InitialLoadingReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as VerticalVideoPlayerUiState).initialLoading

    companion object {
        @JvmField
        val INSTANCE = InitialLoadingReference(
            VerticalVideoPlayerUiState::class.java,
            "initialLoading",
            "getInitialLoading()Z",
            0,
        )
    }
}
