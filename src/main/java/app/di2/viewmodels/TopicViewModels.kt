package app.di2.viewmodels

import ads.TopicAdRegistry
import ads.TopicsAdManager
import adsusecase.GetTopicAdSizesUseCase
import adsusecase.PreloadAdUseCase
import androidx.work.Configuration
import androidx.work.WorkManager
import app.article.state.TopicFollowViewModel
import app.article.state.TopicFollowViewModelFactory
import app.article.state.TopicViewModel
import app.article.state.TopicViewModelFactory
import app.di2.ViewModelGraph
import app.follow.FollowTopicUseCase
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
 * articles, the follow store, and the ad stand-ins (no ad fills a topic page).
 */
internal fun ViewModelGraph.topicViewModels() {
    single { TagPageSource(get()) }
    single { FollowTopicUseCase() }
    single { TopicsAdManager(get()) }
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
            NavigateToArticleUseCase(), get(), get(),
        )
    }
    single<TopicViewModelFactory> {
        TopicViewModelFactory { state ->
            TopicViewModel(
                Dispatchers.IO, state, get(), get(), get(), get(), get(), get(), get(), get(), get(),
                TopicAdRegistry(), PreloadAdUseCase(), GetTopicAdSizesUseCase(), PageViewIdManager(), get(),
            )
        }
    }
    single<TopicFollowViewModelFactory> {
        TopicFollowViewModelFactory { state ->
            TopicFollowViewModel(state, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
    }
}
