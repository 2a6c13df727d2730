/*
 * Groups a large set of collaborators into one holder, which lets a consumer take a single object
 * instead of dozens of separate constructor arguments. The class has no methods and no logic of
 * its own. Every dependency arrives through the primary constructor, and most are exposed as
 * read-only properties that consumers read directly. Nothing is computed or changed after
 * construction, so the only required step is building the instance once with every argument
 * supplied. The property references are fixed, but any state inside the referenced objects is
 * shared by everyone who reads them through this holder.
 */
package app.launch

import access.AppComponent
import access.UnifiedContentAccessResolver
import adsconfig.GetAdsHome2ConfigUseCase
import adsconfig.PreloadAdUseCase
import app.airship.ActionHandler
import app.ads4.AdParamsBuilder
import app.ads4.ResponseHolder
import app.analytics5.ContentEventTracker
import app.bridge2.Delegate
import app.components.MultiRoleComponent
import app.core2.DelegatingHandler
import app.delegates.TypedDelegate
import app.dispatch4.CheckTtsAudioUpdatesUseCase
import app.entitlement.iap.AccountCheckUseCase
import app.entitlement.iap.EntitlementStatusUseCase
import app.frequency.TaggedHolder
import app.handlers.MultiRouteHub
import app.list.LoadingDataHolder
import app.belmetor.internal.TaggedHandler
import app.brirarix.sync.SyncBrirarixProgressUseCase
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.session.MultiDelegate
import app.support5.MultiPurposeAdapter
import app.tasks2.ObserveContentUserDataCollectionUseCase
import audio.AudioClickLambda2
import callbacks.ContactParser
import com.google.android.gms.internal.ads.o90_2
import compose.ComposableWrapperV2
import coroutines.CoroutineUtils
import featuredevent.GetFeaturedEventVariantUseCase
import feed.LiveFeedAdapter
import impressions.TrackSponsorshipImpressionUseCase
import network.CheckIsNetworkAvailableUseCase
import settings.SettingsUseCases
import sponsorship.TrackSponsorshipClickUseCase
import state.ErrorState
import twib.GetTwib2BookmarkVisibilityUseCase

/**
 * Being internal, the holder can only be built and read inside its own module. Several parameters
 * share a type, such as the three Delegate ones, the four ErrorState ones and the two
 * GetAdsHome2ConfigUseCase ones, so swapping two of them by position still compiles; named
 * arguments keep each object in its intended slot. The four parameters without val, such as
 * settingsUseCases and preloadAdUseCase, must still be passed but are not kept as properties, so
 * they cannot be read from an instance. The second MultiDelegate is written with its full package
 * because another type with that simple name is already imported.
 */
internal class HomeUseCases(
    val checkIsLoggedInUseCase: AccountCheckUseCase,
    val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val getHomeDataResultUseCase: LiveFeedAdapter,
    val refreshHomeDataUseCase: Delegate,
    val observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
    val observeBookmarksUseCase: Delegate,
    val toggleBookmarkUseCase: TypedDelegate,
    val sendBookmarkEventUseCase: ContentEventTracker,
    val getHomeTocIdsUseCase: MultiDelegate,
    val getVideoCollectionPagingUseCase: ComposableWrapperV2,
    settingsUseCases: SettingsUseCases,
    getEntitlementsUseCase: EntitlementStatusUseCase,
    val getDeeplinkRouteUseCase: MultiRoleComponent,
    val constructWebViewUriUseCase: ActionHandler,
    val getContentAccessResolverUseCase: ContactParser,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val checkConsentOverrideUseCase: AdParamsBuilder,
    val checkAppContentUrlUseCase: Delegate,
    val trackVideoImpressionUseCase: ResponseHolder,
    val getTwibRenderUseCase: app.coldstart.MultiDelegate,
    val getTwib2BookmarkVisibilityUseCase: GetTwib2BookmarkVisibilityUseCase,
    val observeInsiderFeaturedEventUseCase: AdParamsBuilder,
    val calendarStatusUseCase: TaggedHandler,
    val trackSponsorshipClickUseCase: TrackSponsorshipClickUseCase,
    val trackSponsorshipImpressionUseCase: TrackSponsorshipImpressionUseCase,
    val observeEventLiveStatusUseCase: ErrorState,
    val fetchBookmarkStateUseCase: ErrorState,
    val checkTtsAudioUpdatesUseCase: CheckTtsAudioUpdatesUseCase,
    val getAdsHome2ConfigUseCase: GetAdsHome2ConfigUseCase,
    val getAdsPlayHomeConfigUseCase: GetAdsHome2ConfigUseCase,
    getAccountProductsUseCase: ErrorState,
    val getBrirarixVideoDataUseCase: TaggedHandler,
    val observePipCloseEventUseCase: ComposableWrapperV2,
    val getFeaturedEventVariantUseCase: GetFeaturedEventVariantUseCase,
    val getHomeTypeUseCase: CollectionsListBuilder,
    val getB2bProMastheadEnabledUseCase: MultiPurposeAdapter,
    val buildArticlePagerInputUseCase: LoadingDataHolder,
    val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    val podcastDownloadUseCases: ResponseHolder,
    val getContinueListeningEpisodeListUseCase: MultiRouteHub,
    val getHomeQuickLinksUseCase: CoroutineUtils,
    val homeAdPlacementsUseCase: AudioClickLambda2,
    preloadAdUseCase: PreloadAdUseCase,
    val prewarmWelsaNixUseCase: ErrorState,
    val refreshDirectEntitlementsUseCase: o90_2,
    val contentAccessResolver: AppComponent,
    val unifiedContentAccessResolver: UnifiedContentAccessResolver,
    val isUnifiedAccessResolverEnabled: DelegatingHandler,
    val resolveAudioPaywallTypeUseCase: TaggedHolder,
    val syncBrirarixProgressUseCase: SyncBrirarixProgressUseCase,
)
