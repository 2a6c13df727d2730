/*
 * Groups two dozen podcast, paywall, download, season, flag and bookmark collaborators into one
 * constructor-built holder with no logic of its own. Most constructor parameters become public
 * read-only properties, so callers reach each collaborator through this one object instead of
 * injecting them separately. The class runs no code, so nothing is called in any particular order.
 */
package app.podcast

import app.core3.AppServiceHub
import app.dispatch2.DispatchHolder
import automation.limits.GetContentAccessResolverUseCase
import app.paywall.PaywallAccessResolver
import app.dispatch17.TaskDispatcher
import app.client2.TypedHolder
import app.core3.CoreTaskDispatcher
import app.download.DownloadCancelHandler
import com.google.android.gms.internal.ads.du_2
import app.dispatch14.TaggedDispatcher
import app.event4.TelemetryHub
import ai.belmetor.bug.n_2
import ai.belmetor.apm.f_2
import app.bridge2.TaggedDelegate
import app.continuation3.StickyFlagResolver
import app.continuation3.DefaultFlagResolver
import app.misc.ActionHandler
import app.main.ObserveBookmarksUseCase
import app.viewmodel.ServiceAdapter
import app.player.params.EventTracker
import app.deeplink2.MultiDelegate
import app.bridge4.DelegatingHandler
import app.deeplink2.ProxyHolder

/**
 * All 24 parameters are required and none has a default. putDownloadRequestUseCase and
 * getContentAccessResolverUseCase share one declared type, so swapping them positionally still
 * compiles; named arguments at the call site keep them apart.
 */
class PodcastDetailUseCases(
    val getPodcastEpisodesUseCase: AppServiceHub,
    val getPodcastDetailHeaderColorUseCase: DispatchHolder,
    val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    val contentAccessResolver: PaywallAccessResolver,
    val isUnifiedAccessResolverEnabled: TaskDispatcher,
    val resolveAudioPaywallTypeUseCase: TypedHolder,
    val observeEpisodeCompletionUseCase: CoreTaskDispatcher,
    val putDownloadRequestUseCase: GetContentAccessResolverUseCase,
    val cancelDownloadRequestUseCase: DownloadCancelHandler,
    val removeDownloadedContentUseCase: du_2,
    val updateDownloadPreferenceSettingUseCase: TaggedDispatcher,
    val getAndUpdateMobileDownloadWarningFlagUseCase: TelemetryHub,
    val getSingleDownloadStatusUseCase: n_2,
    val getDefaultPodcastSeasonUseCase: f_2,
    val setDefaultPodcastSeasonUseCase: TaggedDelegate,
    getFeatureFlagUseCase: DefaultFlagResolver,
    val getExperimentBooleanUseCase: StickyFlagResolver,
    val getPodcastUseCase: ActionHandler,
    val observeBookmarksUseCase: ObserveBookmarksUseCase,
    val toggleBookmarkUseCase: ServiceAdapter,
    val sendBookmarkEventUseCase: EventTracker,
    val getArticleDetailUseCase: MultiDelegate,
    val saveArticleStubUseCase: DelegatingHandler,
    val fetchBookmarkStateUseCase: ProxyHolder
) {
}
