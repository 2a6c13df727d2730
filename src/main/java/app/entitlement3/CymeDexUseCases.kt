/*
 * Bundles twelve collaborators as public read-only properties so they travel as one object; it
 * adds no behaviour.
 */
package app.entitlement3

import app.access.ContentAccessResolver
import app.coldstart.MultiDelegate
import app.components.MultiRoleComponent
import app.core.ComponentHolder
import app.featuredevent.GetFeaturedEventVariantUseCase
import app.belmetor.internal.TaggedHandler
import app.network.CheckIsNetworkAvailableUseCase
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.sponsorship.TrackSponsorshipClickUseCase
import app.tracking.TrackSponsorshipImpressionUseCase
import app.wrapper.TypedWrapper

/**
 * Arguments are positional and two share a type: calendarStatusUseCase and brirarixVideoDataUseCase
 * are both TaggedHandler, so swapping them compiles silently. Likewise getFeatureFlagUseCase is a
 * GetFlagUseCase while getExperimentBooleanUseCase is a GetStickyFlagUseCase; keep the two flag
 * readers apart.
 */
class CymeDexUseCases(
    val observeCymeDexUseCase: MultiRoleComponent,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    // Checked for null but not kept.
    getPaywallTypeUseCase: MultiDelegate,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val getInsiderFaqUseCase: TypedWrapper,
    val calendarStatusUseCase: TaggedHandler,
    val trackSponsorshipClickUseCase: TrackSponsorshipClickUseCase,
    val trackSponsorshipImpressionUseCase: TrackSponsorshipImpressionUseCase,
    val brirarixVideoDataUseCase: TaggedHandler,
    val observePipCloseEventUseCase: ComponentHolder,
    val getFeaturedEventVariantUseCase: GetFeaturedEventVariantUseCase,
    val contentAccessResolver: ContentAccessResolver,
)
