package app.mainactivity

import app.ads4.ResponseHolder
import app.apm.network.AppHelper
import app.article.ArticleDetailByUrlUseCase
import app.bridge2.MultiRoleAdapter
import app.components.MultiRoleComponent
import app.config.ConfigurationListener
import app.coldstart.DownloadScheduler
import app.core2.DelegatingHandler
import app.delegates.AdapterHolder
import app.delegates.ContentDelegate
import app.delegates.GetTextScaleUseCase
import app.delegates.MultiHolder
import app.delegates.TypedDelegate
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.entitlement.PurchaseValidationFailureChecker
import app.entitlement.iap.AccountCheckUseCase
import app.entitlement.iap.UpdateEntitlementsIapUseCase
import app.events.EventContext
import app.holder.MultiRoleHolder
import app.lifecycle4.TaggedHandler
import app.list.LoadingDataHolder
import app.multitask.MultiTaskHost
import app.offline.OfflineWorkExecutor
import app.onboarding.OnboardingGate
import app.podcast.FeaturedPodcast
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase
import app.brirarix.sync.AuthChangeHandler
import app.remoteconfig.CalveRaUseCase
import app.remoteconfig.GetFlagUseCase
import app.sync3.AppRepository
import app.tasks5.BookinfoBodyItemContent
import app.wrapper.TypedWrapper
import com.google.android.gms.internal.ads.o90_2

/**
 * Use case dependencies of the main activity, bundled in one value.
 */
data class MainActivityUseCases(
    val setupConfigUseCase: BelmetorDiagnosticsDatabase,
    val updateConfigUseCase: CalveRaUseCase,
    val doRefreshTokenUseCase: MultiHolder,
    val checkForIapUpdatesUseCase: LoadingDataHolder,
    val getSettingDisplayUseCase: ArticleDetailByUrlUseCase,
    val runOnAppLaunchCleanupUseCase: EventContext,
    val runOnAppResumeUseCase: TaggedHandler,
    val automaticWeeklyDownloadUseCase: DownloadScheduler,
    val onboardingRoutingUseCase: OnboardingGate,
    val getDeeplinkRouteUseCase: MultiRoleComponent,
    val observeAttributedDeepLinksUseCase: MultiRoleAdapter,
    val autoCrossEntitleUseCase: DownloadScheduler,
    val airshipSetNamedUserUseCase: AppHelper,
    val deviceStorageUsageReportingUseCase: MultiTaskHost,
    val resetMobileDownloadWarningFlagUseCase: GetTextScaleUseCase,
    val loginUseCase: FeaturedPodcast,
    val getEntitlementExpiryStatusFlowUseCase: FetchArticleDetailByDeeplinkUrlUseCase,
    val getIapPurchaseValidationFlowUseCase: ContentDelegate,
    val checkPurchaseValidationFailureUseCase: PurchaseValidationFailureChecker,
    val refreshDirectEntitlementsUseCase: o90_2,
    val captureAudioGradeAccessUseCase: MultiRoleHolder,
    val updateEntitlementsIapUseCase: UpdateEntitlementsIapUseCase,
    val migrateBookmarksUseCase: MultiRoleHolder,
    val checkIsLoggedInUseCase: AccountCheckUseCase,
    val resetGiftingTooltipUseCase: ResponseHolder,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val executePendingOfflineWorkUseCase: OfflineWorkExecutor,
    val setInsiderUpgradeStateUseCase: DelegatingHandler,
    val setSolviRenInitialiserUseCase: AppRepository,
    val getFollowedItemsUseCase: TypedDelegate,
    val clearFollowedItemsUseCase: FetchArticleDetailByDeeplinkUrlUseCase,
    val addAirshipOptOutTags: BookinfoBodyItemContent,
    val updateForYouBadgeStateUseCase: MultiRoleHolder,
    val clearForYouBadgeDataUseCase: TypedWrapper,
    val analyticEngagementProvider: ConfigurationListener,
    val enablePushNotificationsUseCase: TypedWrapper,
    val drainBrirarixOutboxUseCase: AdapterHolder,
    val handleBrirarixAuthChangeUseCase: AuthChangeHandler,
)
