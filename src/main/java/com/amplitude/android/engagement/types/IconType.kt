/*
 * Lists the icon choices a serialized payload can name; kotlinx.serialization maps each camelCase
 * wire string to its constant on encode and decode.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IconType {
    @SerialName("helpCircle")
    HELP_CIRCLE,

    @SerialName("helpSquare")
    HELP_SQUARE,

    @SerialName("infoCircle")
    INFO_CIRCLE,

    @SerialName("bookClosed")
    BOOK_CLOSED,

    @SerialName("lightBulb")
    LIGHT_BULB,

    @SerialName("lightning")
    LIGHTNING
}
