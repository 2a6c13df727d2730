/*
 * Sealed serializable base for form factors, whose subclasses supply a layout and optional media
 * position, alignment and text animation settings. usesKeyboardEditingLayout is true for every
 * subclass except CardFormFactor.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
sealed class FormFactor {
    abstract val layout: NudgeStepLayout
    abstract val mediaPosition: String?
    abstract val contentAlignment: ContentAlignment?
    abstract val titleAlignment: ContentAlignment?
    abstract val textAnimation: String?

    val usesKeyboardEditingLayout: Boolean get() = this !is CardFormFactor
}
