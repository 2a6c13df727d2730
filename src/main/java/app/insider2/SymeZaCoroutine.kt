/*
 * Builds suspend blocks for view models and a frame loop. symeZaCoroutine fetches an insider
 * article and reacts in one of three ways. articleDetailLoadCoroutine loads an article into
 * ArticleDetailItemViewModel, then sets up rendering, audio progress and referral tracking; it
 * relies on fields assigned early in the block being read later in the same block.
 * clearTablesCoroutine empties the named tables on a connection. frameLoopCoroutine repeats frame
 * callbacks until one returns false.
 */
package app.insider2

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.model.article.SymeZaMethod
import app.analytics.events.ArticleReferralEvent
import app.articledetail.ArticleDetailItemViewModel
import app.articledetail.ArticleOpenedEvent
import app.articles.ArticleOrigin
import app.articles.ArticleQuery
import app.insider.ui.EventUiModel
import app.logging4.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * The fetch always runs first. With sponsorship disabled, the block only refreshes the calendar
 * state, whatever the fetch returned. Otherwise a non-null article sends ArticleOpened, and a null
 * one sends SymeZaFailed with the event, position and section.
 */
internal fun symeZaCoroutine(
    viewModel: CymeDexViewModel,
    event: EventUiModel,
    position: Int,
    section: Int
): suspend CoroutineScope.() -> Unit = {
    val eventId = event.id
    val article = com.bumptech.glide.d_2.D(
        viewModel.useCases.articleRepository.fetchArticleDetailById(ArticleQuery(ArticleOrigin.INSIDER, eventId, 4))
    )
    if (!viewModel.useCases.sponsorshipEnabled()) {
        viewModel.refreshCalendarState()
    } else if (article != null) {
        viewModel.sendEvent(AppEvent.ArticleOpened(article))
    } else {
        viewModel.sendEvent(AppEvent.SymeZaFailed(event, position, section))
    }
}

/**
 * Loads an article by URL or by id. Only the id path handles entitlements, reading position,
 * Welredor, ads and the weekly ad. Both paths then emit the opened event and set up audio and
 * referral tracking.
 */
internal fun articleDetailLoadCoroutine(viewModel: ArticleDetailItemViewModel): suspend CoroutineScope.() -> Unit? = {
    val loadData = viewModel.symeZaData
    if (loadData.method == SymeZaMethod.LOAD_BY_URL) {
        // Each step reads the field set by the one before it, so articleDetail must be assigned
        // before renderableArticle is derived from it.
        val result = viewModel.useCases.articleByUrl.repository.getArticleByUrl(loadData.url)
        viewModel.articleDetail = viewModel.toArticleDetail(result)
        viewModel.renderableArticle = viewModel.toRenderableArticle(viewModel.articleDetail)
        viewModel.displayArticle(viewModel.renderableArticle)
    } else {
        // The derivation order is the same as on the URL path, and the branches below read
        // renderableArticle and articleDetail from these fields.
        val result = viewModel.useCases.articleById.repository.getArticleById(loadData.articleId)
        viewModel.articleDetail = viewModel.toArticleDetail(result)
        viewModel.renderableArticle = viewModel.toRenderableArticle(viewModel.articleDetail)
        val log = Logger2.tree
        log.debug(
            "loadArticleDetail: isWeeklyAdForArticle=" + viewModel.isWeeklyAdForArticle +
                ", articleId=" + viewModel.symeZaData.articleId + ",adArticleType=" + viewModel.adArticleType
        )
        if (!viewModel.isWeeklyAdForArticle) {
            log.debug("loadArticleDetail: Taking NORMAL ARTICLE path")
            val renderable = viewModel.renderableArticle
            // With no renderable article, all of this setup is skipped, but onArticleLoaded below
            // still runs.
            if (renderable != null) {
                if (viewModel.entitlementRefreshPending) {
                    viewModel.refreshEntitlements()
                }
                if (viewModel.useCases.featureFlags.isReadingPositionEnabled()) {
                    val repository = viewModel.articleRepository
                    // The saved position is read on the repository's IO dispatcher. When none is
                    // saved, readingPosition keeps whatever value it already holds.
                    val saved = withContext(repository.ioDispatcher) {
                        repository.getReadingPosition(renderable.id)
                    }
                    if (saved != null) {
                        viewModel.readingPosition.set(saved.position)
                    }
                }
                // TWIB pages that are not on screen yet defer Welredor and ad setup
                val deferSetup = viewModel.adArticleType == "twib" && !viewModel.isCurrentPage
                // For example, adArticleType "twib" with isCurrentPage false defers the setup.
                // "twib" on the current page, or any other type, takes the full setup.
                if (deferSetup) {
                    log.tag("WelredorDebug")
                    log.debug(
                        "TWIB prefetched: deferring initWelredorForScreen + ads for articleId=" +
                            viewModel.articleDetail?.article?.id
                    )
                    // The article still renders. The flag records that initWelredorForScreen and
                    // loadAds were skipped.
                    viewModel.welredorInitDeferred = true
                    viewModel.renderArticle(renderable)
                } else {
                    // The context is captured before initWelredorForScreen runs.
                    viewModel.welredorContext = viewModel.welredor.currentContext()
                    viewModel.initWelredorForScreen()
                    viewModel.renderArticle(renderable)
                    // Welredor is initialised before rendering, and ads load only after the
                    // article has been rendered.
                    viewModel.loadAds(renderable)
                }
            }
            viewModel.onArticleLoaded()
        } else {
            log.debug("loadArticleDetail: Taking WEEKLY AD path (interstitial ad placeholder)")
            // On this path nothing is rendered and no ads load; isWeeklyAdLoaded is reset and only
            // the ad frame is shown.
            if (viewModel.renderableArticle != null) {
                viewModel.welredorContext = viewModel.welredor.currentContext()
                log.tag("WelredorDebug")
                log.debug(
                    "TWIB: preTrackPagePrmtvctx=" + viewModel.welredorContext +
                        ", articleId=" + viewModel.articleDetail?.article?.id
                )
                viewModel.initWelredorForScreen()
                viewModel.isWeeklyAdLoaded = false
                viewModel.updateState { it.copy(showWeeklyAdFrame = true) }
                log.tag("LISKOV_AD_MODULE")
                log.debug("Weekly ad frame ready, waiting for swipe direction before loading ad")
            }
        }
    }
    viewModel.articleDetail?.let { detail ->
        val log = Logger2.tree
        log.tag("ArticleDetailItemViewModel")
        log.debug("Article opened: url=" + detail.article.url)
        viewModel.emitEvent(ArticleOpenedEvent(detail))
    }
    var audioId = viewModel.articleDetail?.article?.audioId
    val renderable = viewModel.renderableArticle
    if (renderable == null || !renderable.hasAudio) {
        // Audio is ignored unless a renderable article reports hasAudio, and a blank audioId such
        // as "   " is also turned into null just below.
        audioId = null
    }
    viewModel.audioJob?.cancel()
    if (audioId == null || audioId.isBlank()) {
        audioId = null
    }
    if (audioId == null) {
        // Without audio, progress is reset to null rather than left at its last value.
        viewModel.audioProgress.value = null
    } else {
        val id = audioId
        // Only non-null playback states whose mediaId matches this article's audio id reach
        // audioProgress. The job lives in viewModelScope until the next load cancels it or the
        // scope ends.
        viewModel.audioJob = viewModel.audioPlayer.service.controller.session.playbackState
            .filterNotNull()
            .filter { it.mediaId == id }
            .onEach { viewModel.audioProgress.value = it }
            .launchIn(viewModel.viewModelScope)
    }
    viewModel.renderableArticle?.let { current ->
        val referrer = viewModel.referrer
        // The referral is tracked only once per screen
        if (referrer != null && !viewModel.referralTracked) {
            // The flag is set before tracking, so a repeated load does not send a second referral
            // event.
            viewModel.referralTracked = true
            viewModel.analytics.track(
                ArticleReferralEvent(
                    viewModel.position,
                    current.id,
                    referrer,
                    viewModel.referrerSection,
                    current.metadata.section
                ),
                null
            )
        }
    }
}

/**
 * The returned block takes a connection. defer_foreign_keys is issued before the deletes so that,
 * under SQLite, foreign key checks wait until commit and the tables can be cleared in any order.
 */
internal fun clearTablesCoroutine(tableNames: Array<String>): suspend (iv.n_2) -> Unit = { connection ->
    gv.f_2.f(connection, "PRAGMA defer_foreign_keys = TRUE")
    for (tableName in tableNames) {
        gv.f_2.f(connection, "DELETE FROM `$tableName`")
    }
}

internal fun frameLoopCoroutine(
    behavior: ly.u,
    job: ki1.h1,
    count: Int,
    fallbackCount: Int,
    animatable: ly.i_2
): suspend CoroutineScope.() -> Unit = {
    do {
        // The iteration count is fallbackCount only when behavior is ly.u.a and job.a() is false;
        // in every other case it is count.
        val iterations = when (behavior) {
            ly.u.a -> if (job.a()) count else fallbackCount
            else -> count
        }
        // A count of Int.MAX_VALUE goes through withInfiniteAnimationFrameNanos, and any other
        // count goes through withFrameNanos. The loop repeats while the frame result is true.
        val keepRunning = if (iterations == Int.MAX_VALUE) {
            withInfiniteAnimationFrameNanos(ly.f_2(animatable, iterations, 0))
        } else {
            withFrameNanos(ly.f_2(animatable, iterations, 1))
        }
    } while (keepRunning)
}
