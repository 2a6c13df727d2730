package app.di2.viewmodels

import access.ActionAccessResolver
import account.GetAccountFlowUseCase
import analytics.SetAnalyticsValuesUseCase
import android.content.Context
import app.account.viewmodel.AccountFlowViewModel
import app.ads4.TaggedDispatcher
import app.collections.AllTopicsViewModel
import app.common.BulkFollowAllTopicsUseCase
import app.di2.ViewModelGraph
import app.di4.AllTopicsAlertDialogFactory
import app.dialog.AlertDialogManager
import app.foryou.downloads.ForYouDownloadsTabViewModel
import app.feed.ForYouFeedViewModel
import app.articles.ArticleRepository
import app.audio.track.ArticleDao2
import app.foryou.feed.ForYouFeedRepository
import app.foryou.feed.ForYouRemoteDataSource
import app.holder.AccountProvider
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.network.model.foryou.ForYouApiArticle
import com.squareup.moshi.Moshi
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform
import com.priraro.liskov.core.database.AppDatabase
import app.topics.ForYouTopicUseCases
import com.priraro.liskov.core.network.restapi.EnterpriseApiService
import com.priraro.liskov.core.network.restapi.FollowApiService
import com.priraro.liskov.core.network.restapi.ForYouApiService
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import app.settings.BillingSource
import app.ui.foryou.ForYouViewModel
import coil.Coil
import coil.ImageLoader
import kotlinx.coroutines.flow.first
import prefs.SaveLastForYouTabUseCase
import usecase.SuspendUseCase

/**
 * The view models of the foryou screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 *
 * For You (app.ui.foryou.ForYouViewModel): its two SuspendUseCase arguments are told apart by
 * position: whether the reader subscribes through Google Play (the store's purchases; the billing
 * stand-in answers unpaid), and dismissing the tab's "new" label (recorded in the For You
 * preferences).
 *
 * The newsletters tab (app.account.viewmodel.AccountFlowViewModel): the account flow, the
 * analytics and the screen tracker.
 *
 * The topics tab (app.foryou2.ForYouViewModel): the reader's topics over the For You service and
 * the follow repository (ForYouTopicUseCases), the screen tracker, the alert dialogs, the article
 * pager.
 *
 * The all-topics screen (app.collections.AllTopicsViewModel): all topics over the For You service
 * (app.ads4.TaggedDispatcher), their bulk follow over the follow repository, the screen tracker,
 * the analytics, the remote config's flags and the screen's arguments (default_tab_index).
 *
 * The downloads tab (app.foryou.downloads.ForYouDownloadsTabViewModel): the app database's
 * download tables, the download manager that removes a download, the signed-in account.
 *
 * The feed tab (app.feed.ForYouFeedViewModel): the For You service's feed, the device's bookmark
 * store, the enterprise service's job titles, the account offer (the saved articles'), the
 * analytics and the screen tracker.
 */
internal fun ViewModelGraph.forYouViewModels() {
    single { GetAccountFlowUseCase(get()) }
    single { SaveLastForYouTabUseCase(application) }
    single { SetAnalyticsValuesUseCase(get()) }
    // The TWIB widget's refresh worker downloads its images with the application's image loader.
    single<ImageLoader> { Coil.imageLoader(application) }
    // Its palette follows the display setting that the settings' display page stores (1 light, 2 dark, 0 the device's).
    single<com.priraro.lamarr.core.repositories.SettingsRepository> {
        val settings = get<app.settings.SettingsPreferences>()
        object : com.priraro.lamarr.core.repositories.SettingsRepository { override fun getThemeMode() = settings.getDisplaySettingId() }
    }
    viewModel { _ ->
        val billing = get<BillingSource>()
        val checkIsPlaySubscriber = SuspendUseCase { billing.observeSubscription().first().hasSubscription }
        val preferences = application.getSharedPreferences(SaveLastForYouTabUseCase.PREFERENCES, Context.MODE_PRIVATE)
        val dismissNewLabelBadge = SuspendUseCase {
            preferences.edit().putBoolean("for_you_new_label_dismissed", true).apply()
            true
        }
        ForYouViewModel(
            get(), get(), get(), get(), get(), get(), checkIsPlaySubscriber, get(), dismissNewLabelBadge,
        )
    }
    viewModel { _ -> AccountFlowViewModel(get(), get(), get()) }
    single { get<Retrofit>().create(ForYouApiService::class.java) }
    single { get<Retrofit>().create(FollowApiService::class.java) }
    single { ActionAccessResolver() }
    single { ForYouTopicUseCases(get(), get(), get(), get()) }
    viewModel { _ ->
        app.foryou2.ForYouViewModel(
            Dispatchers.IO, get(), get(), get(), get(), get<AlertDialogManager>(), get(), get(),
        )
    }
    single { TaggedDispatcher(get()) }
    single { BulkFollowAllTopicsUseCase(get(), get()) }
    viewModel { handle ->
        AllTopicsViewModel(get(), get(), AllTopicsAlertDialogFactory(), get(), get<AlertDialogManager>(), get(), get(), handle)
    }
    viewModel { _ -> ForYouDownloadsTabViewModel(get<AppDatabase>(), get(), get(), Dispatchers.IO) }
    single { get<Retrofit>().create(EnterpriseApiService::class.java) }
    single { ForYouRemoteDataSource(get()) }
    single {
        val config = get<RemoteConfigService>()
        ForYouFeedRepository(
            Dispatchers.IO, get(), get<AppDatabase>().feedCollectionDao(), ArticleRepository(ArticleDao2(get<AppDatabase>())),
            get<Moshi>().adapter(ForYouApiArticle::class.java), config, config, config, get(), get(), get(),
        )
    }
    viewModel { _ ->
        // The reader's feed platform: the debug screen's override, else the first that the
        // account's entitlements give (group, core, Play, podcast), else core.
        val override = SubscriptionTypeOverride(get())
        val account = AccountProvider(get())
        val platform = {
            override.getSelectedFeedPlatform()
                ?: listOf(FeedPlatform.B2B_GROUP, FeedPlatform.B2C_CORE, FeedPlatform.B2C_PLAY, FeedPlatform.B2C_PODCAST)
                    .firstOrNull(account::isFeatureUnLocked)
                ?: FeedPlatform.B2C_CORE
        }
        ForYouFeedViewModel(
            application, get(), get<AppDatabase>().feedCollectionDao(), get(), get<Moshi>().adapter(ForYouApiArticle::class.java),
            platform, get(), Dispatchers.IO, get(), get(), get(), get(), get(),
        )
    }
}
