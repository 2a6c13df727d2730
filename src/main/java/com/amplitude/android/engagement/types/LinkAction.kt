/*
 * Serializable link action whose serial name "link" identifies it when encoded polymorphically as
 * an Action, carrying a required string value and optional operation and meta.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@SerialName("link")
@Serializable
data class LinkAction(
    val value: String,
    // Written only when set, regardless of the format's encodeDefaults setting
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val operation: LinkOperation? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val meta: LinkActionMeta? = null,
) : Action()
