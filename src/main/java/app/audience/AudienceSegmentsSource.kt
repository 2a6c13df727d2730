/*
 * Groups the inputs needed to assemble audience segments: config, CLM cohorts and activations, a
 * QueryStates stream, contextual information and an activation mapper. It defines no behaviour of
 * its own, and every dependency is a private constructor property.
 */
package app.audience

import app.bridge3.ContextualInformationProvider
import app.events.ClmActivationsProvider
import app.events.ClmCohortsProvider
import app.provider2.ConfigProvider
import app.segments.ActivationSegmentsMapper
import io.reactivex.Observable

class AudienceSegmentsSource(
    private val configProvider: ConfigProvider,
    private val clmCohortsProvider: ClmCohortsProvider,
    private val clmActivationsProvider: ClmActivationsProvider,
    private val queryStatesObservable: Observable<QueryStates>,
    private val contextualInformationProvider: ContextualInformationProvider,
    private val activationSegmentsMapper: ActivationSegmentsMapper,
)
