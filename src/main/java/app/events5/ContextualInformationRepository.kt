/*
 * Fetches contextual information for a view. It picks one of three paths from the SDK
 * configuration flag and the state's d field, then forwards a result's segments and its target_dfp
 * and appnexus_adserver values to three holders. getState is called on every fetch, and only the
 * segmentation path calls getContextualInformation. The disabled path and the segmentation path
 * publish their result. The enabled path returns state data with an empty third list and publishes
 * nothing.
 */
package app.events5

import app.buildqueue.PaywallMapper
import app.config4.ConfigProvider
import com.welredor.android.EventProperties
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationRequest
import com.welredor.android.event.api.model.ContextualState
import io.reactivex.internal.functions.h_2
import ni1.i2_2
import ni1.v_2

internal class ContextualInformationRepository(
    private val api: ContextualInformationApi,
    private val contextualInformationMapper: PaywallMapper<Any?>,
    private val requestMapper: h_2,
    private val configProvider: ConfigProvider,
    private val contextualFlagMapper: DefaultInstance<Any?>
) : ContextualInformationSource {
    /**
     * Each of the three holders starts from v_2.c applied to an empty list.
     */
    private val segmentIds: i2_2<List<Any?>> =
        v_2.c(emptyList<Any?>())

    private val targetDfpSubject: i2_2<List<Any?>> =
        v_2.c(emptyList<Any?>())

    private val appnexusAdserverSubject: i2_2<List<Any?>> =
        v_2.c(emptyList<Any?>())

    override suspend fun fetchContextualInformation(
        viewPropertiesJson: String,
        viewProperties: EventProperties?
    ): ContextualInformation? {
        val state: ContextualState = api.getState(viewPropertiesJson)
        // The configuration is read from configFlow on every fetch, and a missing configuration or
        // a missing L leaves contextual mode off.
        val sdkConfiguration = v_2.y(configProvider.configFlow) as SdkConfiguration?
        val contextualEnabled = sdkConfiguration?.L?.a ?: false
        // Example: flag a true with state.d false gives SEGMENTATION_ENABLED, and both true give
        // REQUIRES_SEGMENTATION.
        val requestMode = when {
            !contextualEnabled -> ContextualFlag.SEGMENTATION_DISABLED
            !state.d -> ContextualFlag.SEGMENTATION_ENABLED
            else -> ContextualFlag.REQUIRES_SEGMENTATION
        }
        return when (requestMode) {
            ContextualFlag.SEGMENTATION_DISABLED ->
                ContextualInformation(state.b, state.c, state.a).also { publish(it) }
            ContextualFlag.SEGMENTATION_ENABLED ->
                ContextualInformation(state.b, state.c, emptyList<Any?>())
            ContextualFlag.REQUIRES_SEGMENTATION -> {
                // A null viewProperties sends a null map alongside the raw JSON.
                val request = ContextualInformationRequest(
                    viewPropertiesJson,
                    viewProperties?.toFlattenedMap()
                )

                api.getContextualInformation(request).also { publish(it) }
            }
        }
    }

    // Emits the cohorts and the target_dfp / appnexus_adserver activations
    @Suppress("UNCHECKED_CAST")
    private fun publish(information: ContextualInformation) {
        information.c?.let { segmentIds.m(null, it) }

        // Map keys are unique, so at most one target_dfp value is forwarded, and map runs here
        // only for its side effect on the holder.
        information.a
            ?.filterKeys { it == "target_dfp" }
            ?.values
            ?.map { targetDfpSubject.l(it as List<Any?>) }

        information.a
            ?.filterKeys { it == "appnexus_adserver" }
            ?.values
            ?.map { appnexusAdserverSubject.l(it as List<Any?>) }
    }
}
