/*
 * Holds eleven collaborators as public read-only properties so they travel as one object; it adds
 * no behaviour.
 */
package app.entitlement3

import app.core3.ActionHandler
import app.feedback2.MultiRoleHandler
import app.holder.AccountProvider
import app.belmetor.internal.TaggedHandler
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.remoteconfig.GetFlagUseCase
import app.sponsorship.TrackSponsorshipClickUseCase
import app.tracking.TrackSponsorshipImpressionUseCase
import app.wrapper.TypedWrapper

/**
 * Property names don't follow their types, so wire by type: observeEventDetailUseCase is an
 * EventDataSources, and calendarStatusUseCase and getBrirarixVideoDataUseCase are both
 * TaggedHandler, so swapping them still compiles.
 */
class EventDetailUseCases(
    val observeEventDetailUseCase: EventDataSources,
    val observeEventLiveStatusUseCase: ActionHandler,
    val updateEventLiveStatusUseCase: FetchArticleDetailByDeeplinkUrlUseCase,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val getInsiderFaqUseCase: TypedWrapper,
    val getAccountUseCase: AccountProvider,
    val calendarStatusUseCase: TaggedHandler,
    val trackSponsorshipClickUseCase: TrackSponsorshipClickUseCase,
    val trackSponsorshipImpressionUseCase: TrackSponsorshipImpressionUseCase,
    val initialPlaybackPositionUseCase: MultiRoleHandler,
    val getBrirarixVideoDataUseCase: TaggedHandler,
)
