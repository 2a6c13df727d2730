/*
 * Defines a serializable content block, serialized under the name "button", that wraps its
 * ButtonMeta.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("button")
data class ButtonBlock(val meta: ButtonMeta) : ContentBlock()
