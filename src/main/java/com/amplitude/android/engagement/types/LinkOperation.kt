/*
 * Serializable set of operations a link action may specify.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LinkOperation {
    @SerialName("router")
    ROUTER,

    /**
     * Constant name differs from its encoded text.
     */
    @SerialName("self")
    SECONDARY,

    @SerialName("blank")
    BLANK,
}
