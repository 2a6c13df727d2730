/*
 * Groups use cases into one holder that is built through one of three constructors, each taking a
 * different set of dependencies. Eight properties have concrete types and get the same kind of use
 * case from every constructor. The other ten are typed Any and hold whichever object the chosen
 * constructor assigns. Nothing is invoked here; the class only stores references for callers to
 * use. There is no primary constructor, so every constructor must assign all eighteen vals exactly
 * once, and a new property needs an assignment in all three.
 */
package app.feed.state

import app.access.article.GetArticleAccessResolverUseCase
import app.access.content.GetContentAccessResolverUseCase
import app.account.FetchBookmarkStateUseCase
import app.account.GetAccountFlowUseCase
import app.account.creation.ObserveShowAccountCreationUseCase
import app.article.details.GetArticleDetailsUseCase
import app.article.pager.BuildArticlePagerInputUseCase
import app.auth.CheckIsLoggedInUseCase
import app.bookmarks.actions.ResetBookmarkActionsCountUseCase
import app.bookmarks.actions.ToggleBookmarkUseCase
import app.bookmarks.all.GetAllBookmarksUseCase
import app.bookmarks.events.SendBookmarkEventUseCase
import app.bookmarks.observe.ObserveBookmarksUseCase
import app.connectivity.CheckIsNetworkAvailableUseCase
import app.dispatch4.CheckTtsAudioUpdatesUseCase
import app.events9.GetPagedBookmarksUseCase
import app.feed.data.LoadFeedDataUseCase
import app.feed.greeting.GetFeedGreetingUseCase
import app.foryou.MarkForYouTopicsTabAsVisitedUseCase
import app.migration.MigrationUseCase
import app.mytopics.LoadMyTopicsDataUseCase
import app.mytopics.LoadMyTopicsMockDataUseCase
import app.mytopics.paging.FetchNextMyTopicsPageDataUseCase
import audiopaywall.ResolveAudioPaywallTypeUseCase
import app.prefetch2.GetAllBookmarkIdsUseCase
import app.brirarix.sync.SyncBrirarixProgressUseCase
import app.remoteconfig.GetExperimentBooleanUseCase
import app.remoteconfig.GetFeatureFlagUseCase
import app.tasks2.ObserveContentUserDataCollectionUseCase
import app.topics.follow.BulkFollowTopicsUseCase
import app.renrobex.GetTwibRenderUseCase
import com.google.android.gms.internal.ads.au_2

class ArticleUseCases {
    // Slots typed Any carry different use cases depending on the constructor used.
    val getAllBookmarksUseCase: Any
    /**
     * Holds BuildArticlePagerInputUseCase from the first constructor,
     * MarkForYouTopicsTabAsVisitedUseCase from the second and a ToggleBookmarkUseCase from the
     * third.
     */
    val articlePagerInput: Any
    /**
     * Holds GetTwibRenderUseCase from the first constructor and BuildArticlePagerInputUseCase from
     * the second and third.
     */
    val twibRender: Any
    /**
     * audioPaywallType, contentUserDataCollection, sendBookmarkEvent, accountFlow, toggleBookmark,
     * featureFlag, experimentBoolean and syncBrirarixProgress keep their declared type in every
     * constructor, so callers can use them without a cast.
     */
    val audioPaywallType: ResolveAudioPaywallTypeUseCase
    val migration: Any
    val pagedBookmarks: Any
    val contentUserDataCollection: ObserveContentUserDataCollectionUseCase
    /**
     * Holds CheckTtsAudioUpdatesUseCase, CheckIsLoggedInUseCase or AnalyticsWrapper, for the
     * first, second and third constructor respectively.
     */
    val ttsAudioUpdates: Any
    /**
     * Holds CheckIsLoggedInUseCase, GetArticleDetailsUseCase or DataStoreFlagWriter, for the
     * first, second and third constructor respectively.
     */
    val loggedInCheck: Any
    val showAccountCreation: Any
    val sendBookmarkEvent: SendBookmarkEventUseCase
    /**
     * Holds GetContentAccessResolverUseCase from the first constructor and ObserveBookmarksUseCase
     * from the second and third.
     */
    val contentAccessResolver: Any
    val accountFlow: GetAccountFlowUseCase
    val toggleBookmark: ToggleBookmarkUseCase
    val featureFlag: GetFeatureFlagUseCase
    val experimentBoolean: GetExperimentBooleanUseCase
    val syncBrirarixProgress: SyncBrirarixProgressUseCase
    /**
     * Holds ResetBookmarkActionsCountUseCase, LoadMyTopicsMockDataUseCase, or the parameter named
     * observeShowAccountCreationUseCase in the third constructor. Nothing stored records which
     * constructor ran, so a reader of any Any slot must know how the instance was built or check
     * the type with is.
     */
    val resetBookmarkActionsCount: Any

    /**
     * This is the only constructor where each Any slot receives the use case its name matches, for
     * example pagedBookmarks gets GetPagedBookmarksUseCase and migration gets MigrationUseCase.
     */
    constructor(
        getArticlesDetailsUseCase: GetArticleDetailsUseCase,
        observeBookmarksUseCase: ObserveBookmarksUseCase,
        getAllBookmarkIdsUseCase: GetAllBookmarkIdsUseCase,
        getAllBookmarksUseCase: GetAllBookmarksUseCase,
        toggleBookmarkUseCase: ToggleBookmarkUseCase,
        sendBookmarkEventUseCase: SendBookmarkEventUseCase,
        checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
        getTwibRenderUseCase: GetTwibRenderUseCase,
        getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
        resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
        observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
        getPagedBookmarksUseCase: GetPagedBookmarksUseCase,
        migrationUseCase: MigrationUseCase,
        observeShowAccountCreationUseCase: ObserveShowAccountCreationUseCase,
        resetBookmarkActionsCountUseCase: ResetBookmarkActionsCountUseCase,
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
        checkTtsAudioUpdatesUseCase: CheckTtsAudioUpdatesUseCase,
        getAccountFlowUseCase: GetAccountFlowUseCase,
        buildArticlePagerInputUseCase: BuildArticlePagerInputUseCase,
        syncBrirarixProgressUseCase: SyncBrirarixProgressUseCase,
    ) {
        // The explicit this is required because the parameter getAllBookmarksUseCase shadows the
        // property of the same name. Without it, the assignment would target the read-only
        // parameter and fail to compile.
        this.getAllBookmarksUseCase = getAllBookmarksUseCase
        toggleBookmark = toggleBookmarkUseCase
        sendBookmarkEvent = sendBookmarkEventUseCase
        twibRender = getTwibRenderUseCase
        contentAccessResolver = getContentAccessResolverUseCase
        audioPaywallType = resolveAudioPaywallTypeUseCase
        featureFlag = getFeatureFlagUseCase
        experimentBoolean = getExperimentBooleanUseCase
        contentUserDataCollection = observeContentUserDataCollectionUseCase
        pagedBookmarks = getPagedBookmarksUseCase
        migration = migrationUseCase
        showAccountCreation = observeShowAccountCreationUseCase
        resetBookmarkActionsCount = resetBookmarkActionsCountUseCase
        loggedInCheck = checkIsLoggedInUseCase
        ttsAudioUpdates = checkTtsAudioUpdatesUseCase
        accountFlow = getAccountFlowUseCase
        articlePagerInput = buildArticlePagerInputUseCase
        syncBrirarixProgress = syncBrirarixProgressUseCase
    }

    /**
     * The topics dependencies go into slots named for other things: pagedBookmarks gets
     * LoadMyTopicsDataUseCase, migration gets BulkFollowTopicsUseCase, showAccountCreation gets
     * FetchNextMyTopicsPageDataUseCase and resetBookmarkActionsCount gets
     * LoadMyTopicsMockDataUseCase.
     */
    constructor(
        observeBookmarksUseCase: ObserveBookmarksUseCase,
        toggleBookmarkUseCase: ToggleBookmarkUseCase,
        sendBookmarkEventUseCase: SendBookmarkEventUseCase,
        getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
        resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
        buildArticlePagerInputUseCase: BuildArticlePagerInputUseCase,
        loadMyTopicsDataUseCase: LoadMyTopicsDataUseCase,
        bulkFollowTopicsUseCase: BulkFollowTopicsUseCase,
        fetchNextMyTopicsPageDataUseCase: FetchNextMyTopicsPageDataUseCase,
        getAccountFlowUseCase: GetAccountFlowUseCase,
        loadMyTopicsMockDataUseCase: LoadMyTopicsMockDataUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
        areForYouCollectionsStaleUseCase: GetArticleDetailsUseCase,
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
        markForYouTopicsTabAsVisitedUseCase: MarkForYouTopicsTabAsVisitedUseCase,
        getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
        syncBrirarixProgressUseCase: SyncBrirarixProgressUseCase,
    ) {
        contentAccessResolver = observeBookmarksUseCase
        toggleBookmark = toggleBookmarkUseCase
        sendBookmarkEvent = sendBookmarkEventUseCase
        // No parameter here is named getAllBookmarksUseCase, so the bare name refers to the
        // property, which receives the GetContentAccessResolverUseCase.
        getAllBookmarksUseCase = getContentAccessResolverUseCase
        audioPaywallType = resolveAudioPaywallTypeUseCase
        twibRender = buildArticlePagerInputUseCase
        pagedBookmarks = loadMyTopicsDataUseCase
        migration = bulkFollowTopicsUseCase
        showAccountCreation = fetchNextMyTopicsPageDataUseCase
        accountFlow = getAccountFlowUseCase
        resetBookmarkActionsCount = loadMyTopicsMockDataUseCase
        featureFlag = getFeatureFlagUseCase
        contentUserDataCollection = observeContentUserDataCollectionUseCase
        // loggedInCheck gets the GetArticleDetailsUseCase passed as
        // areForYouCollectionsStaleUseCase, while the next line puts CheckIsLoggedInUseCase into
        // ttsAudioUpdates.
        loggedInCheck = areForYouCollectionsStaleUseCase
        ttsAudioUpdates = checkIsLoggedInUseCase
        articlePagerInput = markForYouTopicsTabAsVisitedUseCase
        experimentBoolean = getExperimentBooleanUseCase
        syncBrirarixProgress = syncBrirarixProgressUseCase
    }

    /**
     * Here getAllBookmarksUseCase holds LoadFeedDataUseCase, pagedBookmarks holds
     * FetchBookmarkStateUseCase, migration holds GetArticleAccessResolverUseCase and
     * showAccountCreation holds GetFeedGreetingUseCase.
     */
    constructor(
        loadFeedDataUseCase: LoadFeedDataUseCase,
        observeFeedCollectionsUseCase: BuildArticlePagerInputUseCase,
        observeBookmarksUseCase: ObserveBookmarksUseCase,
        fetchBookmarkStateUseCase: FetchBookmarkStateUseCase,
        toggleBookmarkUseCase: ToggleBookmarkUseCase,
        sendBookmarkEventUseCase: SendBookmarkEventUseCase,
        getAccountFlowUseCase: GetAccountFlowUseCase,
        getContentAccessResolverUseCase: GetContentAccessResolverUseCase,
        resolveAudioPaywallTypeUseCase: ResolveAudioPaywallTypeUseCase,
        getArticleAccessResolverUseCase: GetArticleAccessResolverUseCase,
        getFeedGreetingUseCase: GetFeedGreetingUseCase,
        observeShowAccountCreationUseCase: au_2,
        observeContentUserDataCollectionUseCase: ObserveContentUserDataCollectionUseCase,
        dismissFeedCreateAccountBannerUseCase: DataStoreFlagWriter,
        trackArticleImpressionEventUseCase: AnalyticsWrapper,
        trackFeedLoadedEventUseCase: ToggleBookmarkUseCase,
        getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        syncBrirarixProgressUseCase: SyncBrirarixProgressUseCase,
    ) {
        getAllBookmarksUseCase = loadFeedDataUseCase
        twibRender = observeFeedCollectionsUseCase
        contentAccessResolver = observeBookmarksUseCase
        pagedBookmarks = fetchBookmarkStateUseCase
        toggleBookmark = toggleBookmarkUseCase
        sendBookmarkEvent = sendBookmarkEventUseCase
        accountFlow = getAccountFlowUseCase
        audioPaywallType = resolveAudioPaywallTypeUseCase
        migration = getArticleAccessResolverUseCase
        showAccountCreation = getFeedGreetingUseCase
        resetBookmarkActionsCount = observeShowAccountCreationUseCase
        contentUserDataCollection = observeContentUserDataCollectionUseCase
        // loggedInCheck receives the DataStoreFlagWriter, so a caller reaches setFlag through this
        // slot after casting it.
        loggedInCheck = dismissFeedCreateAccountBannerUseCase
        // ttsAudioUpdates receives the AnalyticsWrapper, and articlePagerInput on the next line
        // receives the ToggleBookmarkUseCase passed as trackFeedLoadedEventUseCase, which is
        // separate from the toggleBookmarkUseCase parameter.
        ttsAudioUpdates = trackArticleImpressionEventUseCase
        articlePagerInput = trackFeedLoadedEventUseCase
        experimentBoolean = getExperimentBooleanUseCase
        featureFlag = getFeatureFlagUseCase
        syncBrirarixProgress = syncBrirarixProgressUseCase
    }
}
