/*
 * Holds, as read-only public properties, every collaborator that the article detail code is
 * handed, so a single object can be passed around instead of dozens of separate constructor
 * arguments. It has no methods and no state of its own beyond these references. Consumers read a
 * property and call the use case on it directly. As a plain class rather than a data class, it
 * gets no generated equals, copy or toString, so two instances compare by identity.
 */
package app.article.usecase

import app.airship.ActionHandler
import app.analytics5.ContentEventTracker
import app.apm.network.AppHelper
import app.apm.network.NetworkTraceRepository
import app.articleurl.ArticleDetailByUrlUseCase
import app.bridge2.Delegate
import app.components.MultiRoleComponent
import app.connectivity.CheckIsNetworkAvailableUseCase
import app.core2.DelegatingHandler
import app.core3.ErrorState
import app.delegates.ContentDelegate
import app.delegates.GetTextScaleUseCase
import app.delegates.TypedDelegate
import app.dispatch4.CheckTtsAudioUpdatesUseCase
import app.entitlement.CacheManager
import app.network3.Wrapper
import app.podcast2.ArticleRepositoryHolder
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.brirarix.sync.SyncBrirarixProgressUseCase
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.session.MultiDelegate
import app.sponsorship.TrackSponsorshipClickUseCase
import app.sponsorshipimpression.TrackSponsorshipImpressionUseCase
import app.tasks2.ObserveContentUserDataCollectionUseCase
import app.topics.DelegatingWrapper
import callbacks.ContactParser
import feed.LiveFeedAdapter

/**
 * Several parameters share a type, so swapping two of them compiles silently; pass them by name.
 * fetchArticleDetailByDeeplinkUrlWithResultUseCase, getSettingChangesFlowUseCase and
 * toggleBookmarkUseCase are all TypedDelegate. getSettingBRIRARIXUseCase and
 * setHasGiftedAnArticleUseCase are both DelegatingWrapper. observeBookmarksUseCase and
 * checkAppContentUrlUseCase are both Delegate. getPaywallTypeUseCase and getTwibRenderUseCase are
 * both app.coldstart.MultiDelegate, which differs from the imported app.session.MultiDelegate.
 */
class ArticleDetailDependencies(
    val getArticleDetailUseCase: ContentDelegate,
    val getArticleDetailWithResultUseCase: ArticleRepositoryHolder,
    val getRelatedArticlesUseCase: Wrapper,
    val getArticleDetailByUrlUseCase: ArticleDetailByUrlUseCase,
    val fetchArticleDetailByDeeplinkUrlUseCase: FetchArticleDetailByDeeplinkUrlUseCase,
    val fetchArticleDetailByDeeplinkUrlWithResultUseCase: TypedDelegate,
    val getEditionUseCase: DelegatingHandler,
    val getSettingChangesFlowUseCase: TypedDelegate,
    val getSettingTextScaleUseCase: GetTextScaleUseCase,
    val observeBookmarksUseCase: Delegate,
    val toggleBookmarkUseCase: TypedDelegate,
    val sendBookmarkEventUseCase: ContentEventTracker,
    val articleBookmarkStateFlowUseCase: LiveFeedAdapter,
    val getSettingBRIRARIXUseCase: DelegatingWrapper,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val constructWebViewUriUseCase: ActionHandler,
    val trackYoutubeEventUseCase: MultiDelegate,
    val deeplinkRouteUseCase: MultiRoleComponent,
    val checkAppContentUrlUseCase: Delegate,
    // Only checked for null, not kept.
    getPaywallTypeUseCase: app.coldstart.MultiDelegate,
    val getContentAccessResolverUseCase: ContactParser,
    val observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    val isAdsGamInitEnabledUseCase: NetworkTraceRepository,
    val getTwibRenderUseCase: app.coldstart.MultiDelegate,
    val setHasGiftedAnArticleUseCase: DelegatingWrapper,
    val setHasViewedAiSummaryUseCase: ErrorState,
    val sendAiSummaryFeedbackUseCase: AppHelper,
    val checkTtsAudioUpdatesUseCase: CheckTtsAudioUpdatesUseCase,
    val hasAnyEntitlementUseCase: CacheManager,
    val trackSponsorshipClickUseCase: TrackSponsorshipClickUseCase,
    val trackSponsorshipImpressionUseCase: TrackSponsorshipImpressionUseCase,
    val syncBrirarixProgressUseCase: SyncBrirarixProgressUseCase
)
