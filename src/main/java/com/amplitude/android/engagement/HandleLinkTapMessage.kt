/*
 * Lazily formats the debug line for a link tap, giving the variant id, step index and URL.
 */
package com.amplitude.android.engagement

class HandleLinkTapMessage(
    private val variantId: Int,
    private val stepIndex: Int,
    private val url: String
) : Function0<String> {
    override fun invoke(): String {
        return "AmplitudeEngagement.sdk[internal]#handleLinkTap(variantId=$variantId, stepIndex=$stepIndex, url=$url)"
    }
}
