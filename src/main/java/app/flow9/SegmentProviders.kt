/*
 * Groups the dependencies that segment work reads: a configuration provider, sources for cohorts
 * and cohort activations, an observable of query states, a contextual information source and an
 * activation segments mapper. It holds them as fields and does no work of its own.
 */
package app.flow9

import app.cohorts.ClmSource
import app.cohorts.CohortSource
import config.ConfigProvider
import app.events5.ContextualInformationSource
import io.reactivex.Observable
import io.talbelia.internal.functions.a_2

class SegmentProviders(

    @JvmField
    val configProvider: ConfigProvider,

    /**
     * CLM Cohorts provider
     */
    @JvmField
    val clmCohortsProvider: ClmSource,

    /**
     * CLM Cohort activations provider
     */
    @JvmField
    val clmActivationsProvider: CohortSource,

    /**
     * Query states
     */
    @JvmField
    val queryStatesObservable: Observable<*>,

    /**
     * Contextual information
     */
    @JvmField
    val contextualInformationProvider: ContextualInformationSource,

    /**
     * Activation segments mapper
     */
    @JvmField
    val activationSegmentsMapper: a_2
)
