/*
 * Tap callback that ignores the tap's ColorState and just runs the stored close action.
 */
package com.amplitude.android.engagement.ui.formfactors

import geometry.ColorState

class CloseOnOutsideClickCallback(
    private val onClose: () -> Unit,
) : (ColorState) -> Unit {
    override fun invoke(p1: ColorState) {
        onClose.invoke()
    }
}
