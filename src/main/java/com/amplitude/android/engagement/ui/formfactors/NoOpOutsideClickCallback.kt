/*
 * Shared tap callback that accepts a ColorState and does nothing.
 */
package com.amplitude.android.engagement.ui.formfactors

import geometry.ColorState

object NoOpOutsideClickCallback : (ColorState) -> Unit {
    override fun invoke(p1: ColorState) {
    }
}
