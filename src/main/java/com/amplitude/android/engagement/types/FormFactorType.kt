/*
 * Serializable enum of form factor kinds, each tied to a lowercase JSON name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormFactorType {
    @SerialName("modal")
    MODAL,

    @SerialName("popover")
    POPOVER,

    @SerialName("banner")
    BANNER,

    @SerialName("pin")
    PIN,

    @SerialName("tooltip")
    TOOLTIP,

    @SerialName("card")
    CARD,
}
