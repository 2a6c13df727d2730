/*
 * Exposes the focusNext flag of a VerticalVideoPlayerUiState as a property reference, casting the
 * receiver first.
 */
package app.video.ui

import kotlin.jvm.internal.PropertyReference1Impl

object FocusNextAccessor : PropertyReference1Impl(VerticalVideoPlayerUiState::class.java, "focusNext", "getFocusNext()Z", 0) {

    override fun get(p0: Any?): Any? {
        return (p0 as VerticalVideoPlayerUiState).focusNext
    }
}
