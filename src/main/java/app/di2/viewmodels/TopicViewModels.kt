package app.di2.viewmodels

import ads.TopicAdRegistry
import ads.LiskovAdsFactory
import ads.topics.TopicsAdsManager
import ads3.AdUrlProvider
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import com.welredor.android.Welredor
import limitedads.LimitedAdsConfigProvider
import permutivetracking.WelredorTracker
import retrofit2.Retrofit
import welredor.WelredorConfigProvider
import welredor.readiness.WelredorReadinessChecker
import welsanix.GetWelsaNixValuesUseCase
import adsusecase.GetTopicAdSizesUseCase
import adsusecase.PreloadAdUseCase
import androidx.work.Configuration
import androidx.work.WorkManager
import app.article.state.TopicFollowViewModel
import app.article.state.TopicFollowViewModelFactory
import app.article.state.TopicViewModel
import app.article.state.TopicViewModelFactory
import app.di2.ViewModelGraph
import app.cache5.ForYouDao
import app.content3.EntityTransactions
import app.device.NetworkMonitor
import app.flow5.FollowRepository
import app.follow.FollowTopicUseCase
import app.network10.DeviceNetworkState
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.prefetch.WorkManagerHolder
import app.tags.TagPageSource
import kotlinx.coroutines.Dispatchers
import pageview.PageViewIdManager
import usecase.FeatureToggle
import usecase.FetchCollectionsUseCase
import usecase.GetTeasersUseCase
import usecase.NavigateToArticleUseCase
import usecase.StickyFeatureToggle
import usecase.TopicUseCases

/**
 * The topic page's view models (app.article.state's TopicViewModel and TopicFollowViewModel), as
 * the topic fragment's two factories make them from their first states, and what they run on:
 * the topic from the server (TagPageSource, network only), the flags, the reader's saved
 * articles, the follow repository, and the topic ad manager with its ad slots.
 */
internal fun ViewModelGraph.topicViewModels() {
    single { TagPageSource(get()) }
    // The topic page's follow: the follow repository over the follow service and the app
    // database's follow and For You tables.
    single {
        FollowRepository(
            CoroutineScope(SupervisorJob() + Dispatchers.IO), Dispatchers.IO, get(), get(),
            EntityTransactions(get<AppDatabase>()), ForYouDao(get<AppDatabase>()), get(),
            NetworkMonitor(application, DeviceNetworkState(get())),
        )
    }
    single { FollowTopicUseCase(get()) }
    // The topic pages' ads: the reader's sign-in, the ad flags and placements, and the page's ad
    // targeting from the ads targeting service.
    single {
        TopicsAdsManager(
            get(), LiskovAdsFactory(application), get(), get(), WelredorConfigProvider(get()), WelredorTracker(),
            WelredorReadinessChecker(app.welredor.WelredorConfigProvider(), get<Welredor>()), LimitedAdsConfigProvider(get(), get()), get(),
            get(), GetWelsaNixValuesUseCase(get<Retrofit>().create(WelsaNixApiService::class.java)),
        )
    }
    // The app's work manager, which the prefetch requests go to; the app starts it on first use.
    single {
        val workManager = runCatching { WorkManager.getInstance(application) }.getOrElse {
            WorkManager.initialize(application, Configuration.Builder().build())
            WorkManager.getInstance(application)
        }
        WorkManagerHolder(workManager)
    }
    single {
        TopicUseCases(
            FeatureToggle(get()), StickyFeatureToggle(get()), get(), GetTeasersUseCase(), FetchCollectionsUseCase(),
            NavigateToArticleUseCase(), get(), get(), get(), get(),
        )
    }
    single<TopicViewModelFactory> {
        TopicViewModelFactory { state ->
            TopicViewModel(
                Dispatchers.IO, state, get(), get(), get(), get(), get(), get(), get(), get(), get(),
                TopicAdRegistry(), PreloadAdUseCase(application, get<AdUrlProvider>()), GetTopicAdSizesUseCase(), PageViewIdManager(), get(),
            )
        }
    }
    single<TopicFollowViewModelFactory> {
        TopicFollowViewModelFactory { state ->
            TopicFollowViewModel(state, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
    }
}
