/*
 * Runs one of eleven three-argument suspend bodies, chosen by the stage number fixed at
 * construction; the bodies serve as flow combiners, filters and reducers. invoke casts its three
 * arguments and builds a fresh instance with the same captured value and stage. It stores the
 * first two arguments in result and second on that instance, then calls invokeSuspend on it at
 * once. The receiving instance therefore acts only as a template and is never resumed itself. None
 * of the bodies suspend, so each returns its value directly. Stage 9 differs in that a
 * CallbackRunner is stored in second at construction and the error is passed through result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bookmarks

import app.ads4.AdParamsBuilder
import app.article2.ArticleModel
import app.articles.ArticleItemMappers
import app.autoplay.AutoplayPlayerSession
import app.background.jobs.MultiTaskSuspendLambda
import app.bookmarks.BookmarkFlagsUpdater
import app.debug.iaps.ListReducerLambda
import app.callbacks.CallbackRunner
import app.content.AccessGrantCallback
import app.coroutines.BoolPairLambda
import app.errors.ErrorCallbackLambda
import app.insider.InsiderApiState
import app.lazy.ArticleData
import app.lazy.ArticleState
import app.lazy.SubmissionStatus
import bookmark.BookmarkMigrationState
import app.paywall.SolviRenEvaluator
import playback.state.MediaInfo
import app.playback.PlaybackState
import app.player.ui.ActionLambda
import app.predicates.ListPredicateLambda
import app.readstate.EpisodeBookmarkState
import app.sync.model.ProgressHistory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import sdk.error.SdkBaseException

/**
 * Three-argument suspend lambda shared by several call sites; [stage] selects which body runs.
 */
class FeaturedVideoComponents : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Constructor for stages 0 to 8 and 10. captured carries the per-stage dependency, such as a
     * BookmarksViewModel, SolviRenEvaluator or AdParamsBuilder, as cast in invokeSuspend. The
     * arity of 3 matches Function3.
     */
    constructor(
        captured: Any?,
        completion: Continuation<Any?>?,
        stage: Int
    ) : super(3, completion) {
        this.stage = stage
        this.captured = captured
    }

    /**
     * Stage 9 constructor. The runner goes in second and the block in captured, which leaves
     * result free for the error.
     */
    constructor(target: CallbackRunner?, block: Function2<*, *, *>?, completion: Continuation<Any?>?) : super(3, completion) {
        this.stage = 9
        this.second = target
        this.captured = block
    }

    /**
     * On a per-call instance these hold the first and second invoke arguments; on the template
     * instance they stay null, except that second holds the runner for stage 9.
     */
    var result: Any? = null
    var second: Any? = null

    /**
     * Every branch follows the same pattern. A cast throws ClassCastException if a caller passes
     * argument types that do not fit the stage. Any stage not listed falls through to the
     * InsiderApiState body at the end, which is built as stage 10.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.stage) {
            0 -> {
                val first = p1 as vu.r1
                val freshViewModel = p2 as EpisodeBookmarkState?
                val completion = p3 as Continuation<Any?>
                // A new instance per call keeps overlapping invocations from sharing result and
                // second.
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    0
                )
                instance.result = first
                instance.second = freshViewModel
                return instance.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val result = p1 as List<*>
                val viewModelState = p2 as EpisodeBookmarkState?
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    1
                )
                instance.result = result
                instance.second = viewModelState
                return instance.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val freshViewModel = p1 as BookmarkMigrationState
                val e = p2 as SdkBaseException
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    2
                )
                instance.result = freshViewModel
                instance.second = e
                return instance.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val result = p1 as List<*>
                val bookmarkedArticles = p2 as List<BookmarkFlagsUpdater>
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    3
                )
                instance.result = result
                instance.second = bookmarkedArticles
                return instance.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val userStore = p1 as ArticleData?
                val mood = p2 as ArticleState?
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    4
                )
                instance.result = userStore
                instance.second = mood
                return instance.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val result = p1 as Result<*>
                // p2 is kept uncast because stage 5 hands it on unchanged to onPlanChanged.
                val thiz = p2
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    5
                )
                instance.result = result
                instance.second = thiz
                return instance.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val result = p1 as vu.r1
                val thiz = p2 as List<*>
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    6
                )
                instance.result = result
                instance.second = thiz
                return instance.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val state = p1 as PlaybackState
                val mediaInfo = p2 as MediaInfo
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    7
                )
                instance.result = state
                instance.second = mediaInfo
                return instance.invokeSuspend(Result.success(Unit))
            }
            8 -> {
                val existing = p1 as vu.x_2
                val nextPage = p2 as vu.x_2
                val completion = p3 as Continuation<Any?>
                val instance = FeaturedVideoComponents(
                    this.captured,
                    completion,
                    8
                )
                instance.result = existing
                instance.second = nextPage
                return instance.invokeSuspend(Result.success(Unit))
            }
            9 -> {
                // p1 is ignored in this stage; only the error and the completion are used.
                val error = p2 as Throwable
                val completion = p3 as Continuation<Any?>
                // The instance is rebuilt through the stage 9 constructor so that the runner and
                // the block carry over to the per-call instance.
                val instance = FeaturedVideoComponents(
                    this.second as CallbackRunner?,
                    this.captured as Function2<*, *, *>?,
                    completion
                )
                instance.result = error
                return instance.invokeSuspend(Result.success(Unit))
            }
        }
        val insiderApiState = p1 as InsiderApiState
        val followedIds = p2 as Set<*>
        val completion = p3 as Continuation<Any?>
        val instance = FeaturedVideoComponents(
            this.captured,
            completion,
            10
        )
        instance.result = insiderApiState
        instance.second = followedIds
        return instance.invokeSuspend(Result.success(Unit))
    }

    /**
     * Each stage calls getOrThrow so that a failure passed in is rethrown. invoke always passes
     * success(Unit), so on that path the call returns normally.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.stage) {
            0 -> {
                val pages = this.result as vu.r1
                val freshViewModel = this.second as EpisodeBookmarkState?
                result.getOrThrow()
                // The pages value is passed to vu.w.i together with a MultiTaskSuspendLambda built
                // from the view model and the fresh state, and the result is returned unchanged.
                return vu.w.i(pages, MultiTaskSuspendLambda(this.captured as BookmarksViewModel, freshViewModel, null, 16))
            }
            1 -> {
                val bookmarkedArticles = this.result as List<*>
                val viewModelState = this.second as EpisodeBookmarkState?
                result.getOrThrow()
                val viewModel = this.captured as BookmarksViewModel
                // Both counts fall back to 0 when the state is null, so the log line is still
                // written.
                val readStateCount = viewModelState?.showMigrationBadge?.size ?: 0
                val playbackStateCount = viewModelState?.showMigrationInlineMessage?.size ?: 0
                ol1.d_2.a.a(
                    "Page articles count=${bookmarkedArticles.size}, readStateCount=$readStateCount, playbackStateCount=$playbackStateCount"
                )
                // Each article keeps its list position as its index, and the cast to ArticleModel
                // throws if the list holds any other type. applyStates then applies viewModelState
                // to each mapped item.
                return bookmarkedArticles.mapIndexed { index, article ->
                    ArticleItemMappers.applyStates(
                        ArticleItemMappers.toArticleItem(
                            article as ArticleModel, index, null, null, null, 0, null, null, false, false,
                            viewModel.stringProvider::getStringWithArguments, null, 32254
                        ),
                        viewModelState
                    )
                }
            }
            2 -> {
                val freshViewModel = this.result as BookmarkMigrationState
                val e = this.second as SdkBaseException
                result.getOrThrow()
                val viewModel = this.captured as BookmarksViewModel
                // The migration state, the exception and the view model are packed into one
                // ActionLambda and emitted as a side effect; the stage itself returns Unit.
                viewModel.emitSideEffect(ActionLambda(11, freshViewModel, e, viewModel))
                return Unit
            }
            3 -> {
                result.getOrThrow()
                val result = this.result as List<*>
                val featured = this.second as List<BookmarkFlagsUpdater>
                // Keeps, in their original order, only the updaters that a ListPredicateLambda
                // built over the first list accepts. A new predicate is created for each element.
                val destination = ArrayList<Any?>()
                for (element in featured) {
                    if (ListPredicateLambda(result, 16).invoke(element) as Boolean) {
                        destination.add(element)
                    }
                }
                // The reducer receives both the original list and the filtered subset.
                return ListReducerLambda(result, destination)
            }
            4 -> {
                // If solviRenChecks() returns null, the stage returns true before any check
                // runs.
                result.getOrThrow()
                val userStore = this.result as ArticleData?
                val mood = this.second as ArticleState?
                val checks = (this.captured as SolviRenEvaluator).config.solviRenChecks() ?: return true
                // Every configured check has to pass; an empty list passes.
                return checks.map { check ->
                    when (check.ordinal) {
                        // Check 0 depends on mood. With mode ordinal 0, status ordinals 0, 2 and 4
                        // pass; with mode ordinal 1, only 0 and 2 pass; a null mood fails. For
                        // example, status ordinal 4 passes under mode 0 but fails under mode 1.
                        0 -> if (mood != null) {
                            val status = mood.status
                            when (mood.mode.ordinal) {
                                0 -> when (status.ordinal) {
                                    0, 2, 4 -> true
                                    1, 3, 5 -> false
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                1 -> when (status.ordinal) {
                                    0, 2 -> true
                                    1, 3, 4, 5 -> false
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            false
                        }
                        // map evaluates every check before all combines the results, so
                        // meetsCondition runs even after an earlier check has failed. A null or
                        // exempt userStore fails checks 1 and 2.
                        1 -> if (userStore != null && !userStore.isExempt) userStore.meetsCondition() else false
                        // Check 2 needs limit above zero, so a limit of 0 fails even for a
                        // non-exempt userStore.
                        2 -> userStore != null && !userStore.isExempt && userStore.limit > 0
                        // Check 3 passes for any status other than SUBMITTED and fails when mood
                        // is null.
                        3 -> mood != null && mood.status != SubmissionStatus.SUBMITTED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }.all { it }
            }
            5 -> {
                result.getOrThrow()
                val value = this.result as Result<*>
                val thiz = this.second
                val onPlanChanged = this.captured as BoolPairLambda
                // A failed Result is passed on as a new failure carrying the same throwable. Only
                // a success calls onPlanChanged with the value and thiz, and its return is wrapped
                // in success.
                return value.fold(
                    onSuccess = { Result.success(onPlanChanged.onPlanChanged(it, thiz)) },
                    onFailure = { Result.failure<Any?>(it) }
                )
            }
            6 -> {
                val pages = this.result as vu.r1
                // The list cast is unchecked, so a wrong element type only shows up at the field
                // accesses below.
                val thiz = this.second as List<ProgressHistory>
                result.getOrThrow()
                // Latest entry per id and per non-blank alternate id.
                val resultForLatest = thiz.groupBy { it.itemId }
                    .mapValues { (_, entries) -> entries.maxBy { it.timestamp } }
                // groupBy never yields an empty group, so maxBy cannot throw here; when timestamps
                // are equal, maxBy keeps the first entry in list order.
                val featuredId = thiz.filter { !it.alternateId.isNullOrBlank() }
                    .groupBy { it.alternateId ?: "" }
                    .mapValues { (_, entries) -> entries.maxBy { it.timestamp } }
                val source = this.captured as AdParamsBuilder
                // Both maps go into an AccessGrantCallback together with the AdParamsBuilder,
                // which is then passed to vu.w.i along with pages.
                return vu.w.i(
                    pages,
                    AccessGrantCallback(source, resultForLatest, featuredId, null, 3)
                )
            }
            7 -> {
                val state = this.result as PlaybackState
                val mediaInfo = this.second as MediaInfo
                result.getOrThrow()
                // Returns whatever matchesCurrentContent reports for this pair of playback state
                // and media info.
                return (this.captured as AutoplayPlayerSession).matchesCurrentContent(state, mediaInfo)
            }
            8 -> {
                result.getOrThrow()
                val existing = this.result as vu.x_2
                val nextPage = this.second as vu.x_2
                val direction = this.captured as vu.f0_2
                // Keeps the value whose a is larger, and vu.w.j settles a tie using both b values
                // and captured. For example, an a of 3 against 2 returns nextPage without calling
                // vu.w.j.
                val shouldReplace = if (nextPage.a > existing.a) {
                    true
                } else if (nextPage.a < existing.a) {
                    false
                } else {
                    vu.w.j(nextPage.b, existing.b, direction)
                }
                return if (shouldReplace) nextPage else existing
            }
            9 -> {
                result.getOrThrow()
                val error = this.result as Throwable
                val target = this.second as CallbackRunner
                val block = this.captured as Function2<*, *, *>
                // The block and the error are wrapped in an ErrorCallbackLambda and handed to the
                // runner, and the stage returns Unit right after.
                target.run(ErrorCallbackLambda(21, block, error))
                return Unit
            }
        }
        // Stage 10 sets uiModel.isFollowed to match whether newsroomId is in followedIds.
        val insiderApiState = this.result as InsiderApiState
        val followedIds = this.second as Set<Any?>
        result.getOrThrow()
        val current = insiderApiState.uiModel
        val updatedModel = if (current != null) {
            val isFollowed = current.newsroomId in followedIds
            // A copy is made only when the flag changes. A newsroom already marked as followed and
            // present in the set returns insiderApiState itself, and a null uiModel also returns
            // it untouched.
            if (current.isFollowed != isFollowed) {
                insiderApiState.copy(
                    uiModel = current.copy(isFollowed = isFollowed)
                )
            } else {
                insiderApiState
            }
        } else {
            insiderApiState
        }
        return updatedModel
    }

    /**
     * stage and captured are fixed at construction and copied into every per-call instance.
     */
    val stage: Int
    val captured: Any?

}
