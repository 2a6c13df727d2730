package app.search.wiring

import app.paywall.ContentAccessResolver
import app.main.ObserveBookmarksUseCase
import app.deeplink2.ProxyHolder
import app.dispatch26.DispatchHolder
import app.viewmodel.ServiceAdapter
import app.player.params.EventTracker
import app.core3.ComponentHolder
import automation.limits.GetContentAccessResolverUseCase
import app.client2.TypedHolder
import app.shared2.SessionCoordinator
import app.continuation3.DefaultFlagResolver
import app.continuation3.StickyFlagResolver
import app.core6.MultiTaskHandler
import crashreporting.CrashReportHub

// getFeatureFlagUseCase and getExperimentBooleanUseCase are accepted but not retained.
class SearchUseCases(
    val searchUseCase: DispatchHolder,
    val sendSearchFeedbackUseCase: ProxyHolder,
    val observeBookmarksUseCase: ObserveBookmarksUseCase,
    val toggleBookmarkUseCase: ServiceAdapter,
    val sendBookmarkEventUseCase: EventTracker,
    val getMenuGroupsUseCase: ComponentHolder,
    val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    val resolveAudioPaywallTypeUseCase: TypedHolder,
    val observeContentUserDataCollectionUseCase: SessionCoordinator,
    getFeatureFlagUseCase: DefaultFlagResolver,
    getExperimentBooleanUseCase: StickyFlagResolver,
    val contentAccessResolver: ContentAccessResolver,
    val observeUserSubscriptionTypeUseCase: MultiTaskHandler,
    val getDeeplinkRouteUseCase: CrashReportHub,
)
