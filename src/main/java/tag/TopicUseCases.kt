/*
 * Bundles a fixed set of collaborators into one internal holder that has no behaviour of its own.
 * Nothing is called here, so no call order or shared state applies.
 */
package tag

import app.bridge4.DelegatingHandler
import app.client2.TypedHolder
import app.continuation3.DefaultFlagResolver
import app.deeplink2.ProxyHolder
import app.dispatch26.DispatchHolder
import app.entitlement.iap.AccountStatusChecker
import app.main.ObserveBookmarksUseCase
import app.maintenance.TaskHolder
import app.player.params.EventTracker
import app.remoteconfig4.TaskDispatcher
import app.shared2.SessionCoordinator
import app.viewmodel.ServiceAdapter
import automation.limits.GetContentAccessResolverUseCase
import crashreporting.CrashReportHub
import com.google.android.gms.internal.ads.zq_2

/**
 * Parameters declared with val become read-only properties, while the others are only constructor
 * arguments and are not stored on the instance. getTopicDataUseCase and observeBookmarksUseCase
 * have the same type, ObserveBookmarksUseCase.
 */
internal class TopicUseCases(
    val getTopicDataUseCase: ObserveBookmarksUseCase,
    val getTagArticlesPagingUseCase: TaskDispatcher,
    getTopicTocIdsUseCase: TaskHolder,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    constructWebViewUriUseCase: DelegatingHandler,
    val getDeeplinkRouteUseCase: CrashReportHub,
    val observeBookmarksUseCase: ObserveBookmarksUseCase,
    val toggleBookmarkUseCase: ServiceAdapter,
    val sendBookmarkEventUseCase: EventTracker,
    val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    val resolveAudioPaywallTypeUseCase: TypedHolder,
    val getTopicAndTagArticleUseCase: DispatchHolder,
    val observeContentUserDataCollectionUseCase: SessionCoordinator,
    val fetchBookmarkStateUseCase: ProxyHolder,
    checkIsLoggedInUseCase: AccountStatusChecker,
    val checkTtsAudioUpdatesUseCase: zq_2,
    val buildArticlePagerInputUseCase: RequestModel,
)
