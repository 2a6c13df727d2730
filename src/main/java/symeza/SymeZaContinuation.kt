/*
 * Runs one of four suspend bodies chosen by branch: emptying database tables, loading and wiring
 * up an article detail screen, opening an Insider Hub event, or driving a per-frame loop. Each
 * constructor fixes branch and packs its inputs into the general fields subject, holder, index,
 * bound and scratch, whose meaning differs per branch, so invoke casts them back before use. Only
 * branch 0 reads the invoke argument, which it expects to be a ConnectionHolder. Every branch
 * returns Unit when it finishes, except branch 1, which returns null when no article state could
 * be computed.
 */
package symeza

import app.article.ui2.MultiLambda1
import analytics.ArticleOpenEvent
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.lifecycle.viewModelScope
import animation.AnimationMode
import animation.FrameStep
import animation.TickerState
import app.article.ui3.ArticleDetailItemViewModel
import articledetail.ArticleOpened
import articledetail.ArticleStartupTask
import articledetail.AudioStateCollector
import articles.ArticleExtrasTask
import app.articles.ArticleRepository
import audio.AudioPlayerImpl
import audioflow.MatchingAudioFlow
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import content.ContentType
import contentapi.ContentQueryType
import contentapi.ContentRequest
import db.ConnectionHolder
import flowutil.AudioStateFlow
import app.article.ui3.ArticleAction
import cymedex.CymeDexViewModel
import cymedex.NavigateToEventDetail
import cymedex.NavigateToPaywall
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import logging.Logger3
import mapping.EventDetailMapper
import pi1.h1
import podcast.PodcastInfoTask
import flow.d0_2
import tracking.EventTrackerImpl

/**
 * Suspend block shared by several callers; [branch] selects which one runs.
 */
class SymeZaContinuation private constructor(
    val branch: Int,
    val subject: Any?,
    var holder: Any?,
    var index: Int,
    var bound: Int,
    var scratch: Any?
) : suspend (Any?) -> Any? {

    /**
     * Used for branches 0 and 1, which need only subject. Branch 0 expects an Array<String> of
     * table names and branch 1 an ArticleDetailItemViewModel. holder, index, bound and scratch
     * stay at their defaults.
     */
    constructor(subject: Any?, branch: Int) : this(branch, subject, null, 0, 0, null)

    /**
     * Fixes branch 2. The action goes in holder, and index and bound are passed unchanged to
     * NavigateToPaywall when no event detail is found.
     */
    constructor(viewModel: CymeDexViewModel, action: ArticleAction, index: Int, bound: Int) :
        this(2, viewModel, action, index, bound, null)

    /**
     * Fixes branch 3. The job goes in subject, the ticker in holder and the mode in scratch. index
     * is the usual frame target, and bound is the target used in WHILE_ACTIVE mode when the job's
     * a() returns false.
     */
    constructor(mode: AnimationMode, job: h1, index: Int, bound: Int, ticker: TickerState) :
        this(3, job, ticker, index, bound, mode)

    /**
     * Any branch number other than 0, 1 or 2 falls into the frame loop, so the branch value must
     * match the constructor that produced the fields.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (branch) {
            0 -> {
                val connection = receiver as ConnectionHolder
                SqlExec.execSQL(connection, "PRAGMA defer_foreign_keys = TRUE")
                val names = subject as Array<String>
                var i = 0
                while (i < names.size) {
                    val statement = "DELETE FROM `" + names[i] + "`"
                    SqlExec.execSQL(connection, statement)
                    i++
                }
                return Unit
            }
            1 -> {
                val viewModel = subject as ArticleDetailItemViewModel
                val loadData: SymeZaData = viewModel.symeZaData
                // Articles opened by URL only fetch, convert and render. All the ad, Welredor and
                // display steps below run only on the id path.
                if (loadData.loadType == SymeZaMethod.LOAD_BY_URL) {
                    val repository = viewModel.useCases.loadArticleByUrl.repository as ArticleRepository
                    val loadResult = repository.getArticleByUrl(loadData.articleUrl)
                    viewModel.article = viewModel.toArticle(loadResult)
                    viewModel.articleState = viewModel.computeArticleState(viewModel.article)
                    viewModel.render(viewModel.articleState)
                } else {
                    val repository = viewModel.useCases.loadArticleById.repository
                    val loadResult = repository.getArticle(loadData.articleId, false)
                    viewModel.article = viewModel.toArticle(loadResult)
                    viewModel.articleState = viewModel.computeArticleState(viewModel.article)
                    val logger: Logger2 = Logger3.instance
                    logger.debug("loadArticleDetail: isWeeklyAdForArticle=" + viewModel.isWeeklyAdSlot +
                        ", articleId=" + viewModel.symeZaData.articleId + ",adArticleType=" + viewModel.adArticleType)
                    if (!viewModel.isWeeklyAdSlot) {
                        logger.debug("loadArticleDetail: Taking NORMAL ARTICLE path")
                        val state = viewModel.articleState
                        if (state != null) {
                            // The swipe ad is requested only while the page is resumed, so
                            // off-screen preloaded pages skip it.
                            if (viewModel.isResumed) {
                                viewModel.loadAdForSwipe()
                            }
                            // Extras are fetched on the repository's dispatcher and stored only
                            // when the task returns a non-null result. A null result leaves any
                            // earlier prefetched value as it was.
                            if (viewModel.useCases.contentPrefetch.isEnabled()) {
                                val articleRepository = viewModel.articleRepository
                                val extras = withContext(
                                    articleRepository.dispatcher,
                                    ArticleExtrasTask(articleRepository, state.id, null, 2)
                                )
                                if (extras != null) {
                                    viewModel.prefetchedExtras.set(extras)
                                }
                            }
                            // A "twib" article that is not the active page defers Welredor and
                            // ads. It sets isWelredorDeferred but still prepares content, so the
                            // content is ready when the page becomes active.
                            val deferAds = viewModel.adArticleType == "twib" && !viewModel.isActivePage
                            if (deferAds) {
                                val debugLogger: Logger2 = Logger3.instance
                                debugLogger.tag("WelredorDebug")
                                debugLogger.debug(
                                    "TWIB prefetched: deferring initWelredorForScreen + ads for articleId=" +
                                        viewModel.article?.content?.id
                                )
                                viewModel.isWelredorDeferred = true
                                viewModel.prepareContent(state)
                            } else {
                                // A fresh context id is created before initWelredorForScreen, and
                                // both run before ads load.
                                viewModel.weeklySlotKey = viewModel.stringResourceProvider.createContextId()
                                viewModel.initWelredorForScreen()
                                viewModel.prepareContent(state)
                                viewModel.loadAds(state)
                            }
                        }
                        viewModel.onArticleDisplayed()
                    } else {
                        logger.debug("loadArticleDetail: Taking WEEKLY AD path (interstitial ad placeholder)")
                        // On the weekly ad path nothing is loaded yet. isWeeklyAdReady is cleared
                        // and an action is dispatched, so the ad waits for the swipe direction.
                        if (viewModel.articleState != null) {
                            viewModel.weeklySlotKey = viewModel.stringResourceProvider.createContextId()
                            logger.tag("WelredorDebug")
                            logger.debug(
                                "TWIB: preTrackPagePrmtvctx=" + viewModel.weeklySlotKey + ", articleId=" +
                                    viewModel.article?.content?.id
                            )
                            viewModel.initWelredorForScreen()
                            viewModel.isWeeklyAdReady = false
                            viewModel.handleAction(MultiLambda1(20))
                            val adLogger: Logger2 = Logger3.instance
                            adLogger.tag("LISKOV_AD_MODULE")
                            adLogger.debug("Weekly ad frame ready, waiting for swipe direction before loading ad")
                        }
                    }
                }

                // The startup task is launched on every path, including URL loads and weekly ad
                // slots.
                viewModel.viewModelScope.launch(block = ArticleStartupTask(viewModel, null, 2))
                val openedArticle = viewModel.article
                // The opened event is sent only when an article was produced, whatever
                // articleState turned out to be.
                if (openedArticle != null) {
                    val logger: Logger2 = Logger3.instance
                    logger.tag("ArticleDetailItemViewModel")
                    logger.debug("Article opened: url=" + openedArticle.content.url)
                    viewModel.sendEvent(ArticleOpened(openedArticle))
                }

                var audioId: String? = viewModel.article?.content?.audioId
                val currentState = viewModel.articleState
                // Audio is tracked only when the state exists and reports hasAudio. A blank id
                // also counts as no audio.
                if (currentState == null || !currentState.hasAudio) {
                    audioId = null
                }
                // Any earlier collector is cancelled before a new one is attached, so at most one
                // job feeds audioState.
                viewModel.audioStateJob?.cancel()
                if (audioId == null || audioId.isBlank()) {
                    audioId = null
                }
                if (audioId == null) {
                    viewModel.audioState.value = null
                } else {
                    val playerState =
                        (viewModel.audioPlayerProvider.value.value.player as AudioPlayerImpl).playerState
                    val stateFlow = AudioStateFlow(playerState, 15)
                    val matchingFlow = MatchingAudioFlow(6, stateFlow, audioId)
                    val collector = AudioStateCollector(viewModel, null, 1)
                    // The job is kept in audioStateJob so that the next call can cancel it.
                    viewModel.audioStateJob = d0_2(matchingFlow, collector, 7).launchIn(viewModel.viewModelScope)
                }

                var podcastAudioId: String? = viewModel.article?.content?.audioId
                // Only podcast content keeps its audioId. For example, an article of another type
                // with an audioId ends up with null here and clears any podcast info that was
                // loaded before.
                if (viewModel.article?.content?.type != ContentType.PODCAST) {
                    podcastAudioId = null
                }
                val isInsider = viewModel.article?.content?.accessTier == "INSIDER"
                val headline = viewModel.article?.content?.headline
                if (podcastAudioId == null || podcastAudioId.isBlank()) {
                    podcastAudioId = null
                }
                // Podcast info is fetched again only when the id changes or a reload was
                // requested. A repeated call with the same id and no request leaves the running
                // job and current info untouched.
                if (podcastAudioId != viewModel.podcastAudioId || viewModel.podcastReloadRequested) {
                    viewModel.podcastAudioId = podcastAudioId
                    viewModel.podcastReloadRequested = false
                    viewModel.podcastJob?.cancel()
                    viewModel.podcastInfo.value = null
                    if (podcastAudioId != null) {
                        // The tier is passed as "INSIDER" only for insider content, and otherwise
                        // as null.
                        val tier = if (isInsider) "INSIDER" else null
                        viewModel.podcastJob = viewModel.viewModelScope.launch(
                            block = PodcastInfoTask(null, viewModel, podcastAudioId, tier, headline, isInsider)
                        )
                    }
                }

                val state = viewModel.articleState
                return if (state != null) {
                    val sourceId = viewModel.sourceId
                    // isOpenTracked makes the open event fire at most once per view model, and
                    // only when a sourceId is present. Calls where sourceId is null leave the flag
                    // unset, so a later call can still track.
                    if (sourceId != null && !viewModel.isOpenTracked) {
                        viewModel.isOpenTracked = true
                        val tracker = viewModel.eventTracker
                        val event = ArticleOpenEvent(
                            viewModel.position,
                            state.id,
                            sourceId,
                            viewModel.sourceName,
                            state.metadata.section
                        )
                        (tracker as EventTrackerImpl).track(event, null)
                    }
                    Unit
                } else {
                    // A null result tells the caller that no article state was available, even
                    // though the earlier steps still ran.
                    null
                }
            }
            2 -> {
                val action = holder as ArticleAction
                val viewModel = subject as CymeDexViewModel
                val contentResult = viewModel.useCases.contentRepository.fetch(
                    ContentRequest(ContentQueryType.DEFAULT, action.id, 4)
                )
                val eventDetail = EventDetailMapper.toEventDetail(contentResult)
                // Network availability is checked after the fetch, and it takes precedence:
                // without a network the dialog shows even if event detail was mapped.
                val isNetworkAvailable = viewModel.useCases.checkIsNetworkAvailable.execute()
                if (!isNetworkAvailable) {
                    viewModel.showNoInternetDialog()
                } else if (eventDetail != null) {
                    viewModel.launchStateUpdate(NavigateToEventDetail(eventDetail))
                } else {
                    // When no event detail was found, the original action and the index and bound
                    // values go to the paywall state.
                    viewModel.launchStateUpdate(NavigateToPaywall(action, index, bound))
                }
                return Unit
            }
            else -> {
                val frames = index
                // Each pass waits for one frame. The loop repeats as long as withFrameNanos
                // returns true from the FrameStep.
                do {
                    val mode = scratch as AnimationMode
                    // Mode and job are read again on every frame. In WHILE_ACTIVE mode with index
                    // 10 and bound 0, the target is 10 while a() returns true and 0 once it
                    // returns false.
                    val target = when (mode) {
                        AnimationMode.WHILE_ACTIVE -> if ((subject as h1).a()) frames else bound
                        else -> frames
                    }
                    val ticker = holder as TickerState
                    // Int.MAX_VALUE is passed to FrameStep with a third argument of 0, and every
                    // other target with 1.
                    val keepRunning = if (target == Int.MAX_VALUE) {
                        val step = FrameStep(ticker, target, 0)
                        // An installed infinite animation policy is not supported here.
                        if (coroutineContext[InfiniteAnimationPolicy] != null) {
                            throw ClassCastException()
                        }
                        withFrameNanos(step)
                    } else {
                        withFrameNanos(FrameStep(ticker, target, 1))
                    }
                } while (keepRunning)
                return Unit
            }
        }
    }
}
