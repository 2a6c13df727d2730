/*
 * Groups the dependencies the home screen uses into one constructor-injected holder with no
 * methods of its own, so callers reach each collaborator through its property and decide the order
 * of calls themselves; getHomeTypeUseCase, for instance, is the HomeTypeResolver whose resolve()
 * picks the home layout. Same-named types from different packages are told apart by fully
 * qualified names, as with app.holder3.TaggedHolder beside app.wrappers.TaggedHolder, and the
 * events3.TaggedDelegate used here is not the app.bridge2 one the resolver takes.
 */
package app.home5

import ai.belmetor.bug.n_2
import app.adparams.AdHelpers
import app.adparams.RemoteConfigDelegate
import app.bridge4.DelegatingHandler
import app.continuation3.DefaultFlagResolver
import app.continuation3.StickyFlagResolver
import app.core3.AppServiceHub
import app.dispatch14.TaggedDispatcher
import app.dispatch17.TaskDispatcher
import app.dispatch20.Dispatcher2
import app.dispatch22.DispatchHolder
import app.entitlement.iap.AccountStatusChecker
import app.entitlement.iap.EntitlementsFetcher
import app.graphql.builder.TypedWrapper
import app.client2.TypedHolder
import app.deeplink2.MultiDelegate
import app.deeplink2.ProxyHolder
import app.main.ObserveBookmarksUseCase
import app.paywall.ContentAccessResolver
import app.paywall.UnifiedContentAccessResolver
import app.player.params.EventTracker
import app.shared2.SessionCoordinator
import app.viewmodel.ServiceAdapter
import app.wrappers.TaggedHolder
import account.link.SignupUrlBuilder
import article.RequestModel
import automation.limits.GetContentAccessResolverUseCase
import network.CheckIsNetworkAvailableUseCase
import content.tracking.ContentTracker
import crashreporting.CrashReportHub
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.ads.zq_2
import events3.TaggedDelegate
import settings.SettingsUseCases
import io.reactivex.internal.functions.h_2
import preview.AiIconPreviewProvider

/**
 * Several parameters share a type, such as getHomeDataResultUseCase and toggleBookmarkUseCase
 * (ServiceAdapter), getAdsHome2ConfigUseCase and getAdsPlayHomeConfigUseCase
 * (RemoteConfigDelegate), or trackSponsorshipImpressionUseCase and getBrirarixVideoDataUseCase
 * (Dispatcher2), so swapped positional arguments still compile; named arguments guard against
 * that. settingsUseCases, getEntitlementsUseCase, getAccountProductsUseCase and preloadAdUseCase
 * have no val, so they exist only inside the constructor and are not properties. Being a plain
 * class rather than a data class, it compares by reference and gets no generated toString.
 */
class HomeUseCases(
    val checkIsLoggedInUseCase: AccountStatusChecker,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val getHomeDataResultUseCase: ServiceAdapter,
    val refreshHomeDataUseCase: TaggedDelegate,
    val observeContentUserDataCollectionUseCase: SessionCoordinator,
    val observeBookmarksUseCase: ObserveBookmarksUseCase,
    val toggleBookmarkUseCase: ServiceAdapter,
    val sendBookmarkEventUseCase: EventTracker,
    val getHomeTocIdsUseCase: TypedWrapper,
    val getVideoCollectionPagingUseCase: TaggedHolder,
    settingsUseCases: SettingsUseCases,
    getEntitlementsUseCase: EntitlementsFetcher,
    val getDeeplinkRouteUseCase: CrashReportHub,
    val constructWebViewUriUseCase: DelegatingHandler,
    val getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
    val getFeatureFlagUseCase: DefaultFlagResolver,
    val checkConsentOverrideUseCase: AppServiceHub,
    val checkAppContentUrlUseCase: MultiDelegate,
    val trackVideoImpressionUseCase: ContentTracker,
    val getTwibRenderUseCase: AiIconPreviewProvider,
    val getTwib2BookmarkVisibilityUseCase: TaskDispatcher,
    val observeInsiderFeaturedEventUseCase: SessionCoordinator,
    val calendarStatusUseCase: TaggedDelegate,
    val trackSponsorshipClickUseCase: EventTracker,
    val trackSponsorshipImpressionUseCase: Dispatcher2,
    val observeEventLiveStatusUseCase: TaggedDispatcher,
    val fetchBookmarkStateUseCase: ProxyHolder,
    val checkTtsAudioUpdatesUseCase: zq_2,
    val getAdsHome2ConfigUseCase: RemoteConfigDelegate,
    val getAdsPlayHomeConfigUseCase: RemoteConfigDelegate,
    getAccountProductsUseCase: SignupUrlBuilder,
    val getBrirarixVideoDataUseCase: Dispatcher2,
    val observePipCloseEventUseCase: n_2,
    val getFeaturedEventVariantUseCase: TypedWrapper,
    val getHomeTypeUseCase: HomeTypeResolver,
    val getB2bProMastheadEnabledUseCase: du_2,
    val buildArticlePagerInputUseCase: RequestModel,
    val getExperimentBooleanUseCase: StickyFlagResolver,
    val podcastDownloadUseCases: app.holder3.TaggedHolder,
    val getContinueListeningEpisodeListUseCase: app.system.TaskDispatcher,
    val getHomeQuickLinksUseCase: r90_2,
    val homeAdPlacementsUseCase: h_2,
    preloadAdUseCase: AdHelpers,
    val prewarmWelsaNixUseCase: app.holder.TaggedHolder,
    val refreshDirectEntitlementsUseCase: DispatchHolder,
    val contentAccessResolver: ContentAccessResolver,
    val unifiedContentAccessResolver: UnifiedContentAccessResolver,
    val isUnifiedAccessResolverEnabled: TaskDispatcher,
    val resolveAudioPaywallTypeUseCase: TypedHolder,
)
