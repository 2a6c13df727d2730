package app.di2.viewmodels

import android.content.Context
import android.webkit.CookieManager
import app.cookies.WebViewCookies
import app.fcx.session.FcxSessionManager
import app.fcx.session.RefreshFcxTokenUseCase
import auth.repository.AuthRepositoryImpl
import app.core.coroutines.GeneralWebViewViewModel
import app.coroutines7.CreateAccountViewModel
import app.di2.ViewModelGraph
import ads.AdMediator
import ads.LiskovAdsFactory
import ads.LiskovAdsRepository
import adfactory.NexdInterScrollerAdsFactory
import androidx.lifecycle.SavedStateHandle
import limitedads.LimitedAdsConfigProvider
import ads3.AdUrlProvider
import app.ads.request.AdRequestBuilder
import app.ads4.AdEventTracker2
import app.ads4.WelredorParamsResolver
import app.targeting.AdAccountTargetingProvider
import com.welredor.android.Welredor
import services.ActionCallback
import welredor.readiness.WelredorReadinessChecker
import app.prefetch.PrefetchArticleDataUseCase
import articledata.ArticleDataUtil
import app.signin.state.LoginViewModel
import entitlement.AutoCrossEntitleUseCase
import articledata.ArticleRepository
import articledata.ArticlesQueryRepository
import articledetail.ArticleDetailViewModel
import app.articles2.ArticleEligibility
import app.chapters.ChapterLocalDataSource
import app.audio.track.ArticleDao2
import app.content3.ReadPositionDao
import app.device.NetworkMonitor
import app.network10.DeviceNetworkState
import bodyparts.ArticleBodyPartLabels
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.core.model.ArticleEntityData
import com.squareup.moshi.Moshi
import app.articledetail.ArticleTopicFollowState
import app.articledetail.ArticleTopicFollowViewModel
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import prefetch.ArticlePrefetchRepository
import prefetch.PrefetchArticleLinksUseCase
import prefetch.RunArticlePrefetchWorkerUseCase
import readcontent.ReadContentRepository
import usecases.ArticleDetailItemUseCases
import edition.WeeklyEditionFullUseCase
import weeklydomain.LoadEditionUseCase
import welredor.WelredorConfigProvider
import app.webview.cookies.NewsletterWebViewModel
import kotlinx.coroutines.Dispatchers
import login.DefaultLoginUseCase
import login.LoginUseCase
import network.CheckIsNetworkAvailableUseCase
import webauth.CustomTabsSessionManager

/**
 * The view models of the article screens and the objects they need, as ViewModelGraph makes
 * them: `viewModel { handle -> X(get(), get()) }` for a Jetpack view model,
 * `mavericksViewModel { state: S -> X(state, get()) }` for a Mavericks one, and
 * `single<T> { Impl(get()) }` binds a type that nothing else makes (an interface, a class without
 * an @Inject constructor). A view model with an @Inject constructor needs no line here.
 */
internal fun ViewModelGraph.articleViewModels() {
    single { CheckIsNetworkAvailableUseCase(get<Context>()) }
    // The WebView's cookie store is made on first use, on the main thread that asks for it.
    single { WebViewCookies(dagger.Lazy { CookieManager.getInstance() }, Dispatchers.IO) }
    viewModel { handle -> GeneralWebViewViewModel(handle, get(), get()) }
    viewModel { _ -> NewsletterWebViewModel(get(), get()) }
    // The sign-in and create-account screen: one browser session shared by its tabs.
    single { CustomTabsSessionManager(get<Context>()) }
    single<LoginUseCase> { DefaultLoginUseCase(get(), get()) }
    viewModel { handle -> CreateAccountViewModel(Dispatchers.IO, get(), get(), get(), get(), get(), handle) }
    // The sign-in's token exchange dialog (AuthTokenExchangeFragment), which the tab screen opens.
    single { AutoCrossEntitleUseCase(get()) }
    // The signed-in reader's session cookie in the web views of the site's pages (article embeds,
    // games, the home's embeds), from the stored FCX token, which it refreshes when it is about to
    // expire (the auth repository's FCX token fetch; an in-app purchase's token by sending the
    // purchase again).
    single { RefreshFcxTokenUseCase(get(), get<AuthRepositoryImpl>()::refreshAccount) }
    single { FcxSessionManager(get(), get(), get(), get(), get()) }
    viewModel { handle -> LoginViewModel(handle, get(), get(), get(), get()) }
    // The article screen (ArticleDetailFragment) and its pages' articles, from the articles query;
    // the articles table keeps the prefetched ones (as JSON, the body parts by their labels).
    single { ChapterLocalDataSource() }
    single {
        val moshi = get<Moshi>().newBuilder().add(ArticleBodyPartLabels.factory).build()
        app.articles2.ArticleRepository(
            Dispatchers.IO, ArticleEligibility(), get(), moshi.adapter(ArticleEntityData::class.java), ArticleDao2(get<AppDatabase>()),
            ReadPositionDao(get<AppDatabase>()), get(), get(), get(), NetworkMonitor(application, DeviceNetworkState(get())), get(), get(),
        )
    }
    single<ArticleRepository> { ArticlesQueryRepository(get(), get()) }
    viewModel { handle -> ArticleDetailViewModel(handle, get(), get()) }
    // The article screen's page (one for each article of the pager) and what it asks of the app.
    single { ReadContentRepository(application.getSharedPreferences(ReadContentRepository.PREFERENCES, Context.MODE_PRIVATE)) }
    single { ArticleDetailItemUseCases(ArticlePrefetchRepository(), get(), get(), get(), get(), get(), get(), WeeklyEditionFullUseCase(LoadEditionUseCase(get())), get()) }
    // The page's ads: the article ad unit's requests go to the ad SDK (its stand-in), under the ad
    // network's path that the first commit's ad demos name (ads/demo/AdViewFactory.kt).
    single { AdUrlProvider(get(), ActionCallback { "/0000/example-app/" }) }
    single {
        AdRequestBuilder(
            get<Context>(), get(), get(), AdEventTracker2(get(), WelredorParamsResolver()),
            WelredorConfigProvider(get()), WelredorReadinessChecker(app.welredor.WelredorConfigProvider(), get<Welredor>()), get(),
            AdAccountTargetingProvider(get()), get<Welredor>(),
        )
    }
    viewModel { handle ->
        ArticleDetailItemViewModel(
            handle, Dispatchers.Default, get(), RunArticlePrefetchWorkerUseCase(get()),
            PrefetchArticleLinksUseCase(PrefetchArticleDataUseCase(get())), get(), adMediator(handle), ArticleDataUtil(), get(),
            get(), get(), get(), get(), WelredorConfigProvider(get()), get(),
        )
    }
    // A page's topic follow buttons: the follow repository's topic follows, signed in or not.
    mavericksViewModel { state: ArticleTopicFollowState -> ArticleTopicFollowViewModel(state, get(), get(), get(), get(), get()) }
}

/**
 * A page's ads: the first commit's article ad targeting (ads.LiskovAdsRepository) over the page's
 * own ad loads.
 */
private fun ViewModelGraph.adMediator(page: SavedStateHandle): AdMediator {
    val ads = NexdInterScrollerAdsFactory(get())
    val repository = LiskovAdsRepository(
        Dispatchers.Default, Dispatchers.Main, get(), get(), LiskovAdsFactory(get()), ads, get(), get(),
        LimitedAdsConfigProvider(get(), get()), get(),
    )
    return AdMediator(repository, ads, page)
}
