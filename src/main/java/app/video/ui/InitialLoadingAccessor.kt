/*
 * Exposes initialLoading of a VerticalVideoPlayerUiState as a property reference; any other
 * receiver type fails the cast.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

object InitialLoadingAccessor : PropertyReference1Impl(VerticalVideoPlayerUiState::class.java, "initialLoading", "getInitialLoading()Z", 0) {

    override fun get(p0: Any?): Any? {
        return (p0 as VerticalVideoPlayerUiState).initialLoading
    }
}
