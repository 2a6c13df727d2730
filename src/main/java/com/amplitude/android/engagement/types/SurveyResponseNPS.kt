/*
 * Serializable survey answer for one block, pairing an integer value with a max.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class SurveyResponseNPS(
    override val blockId: String,
    val value: Int,
    val max: Int,
) : SurveyResponse() {
    /**
     * Constant tag, fixed for every instance.
     */
    override val type: String = "nps"
}
