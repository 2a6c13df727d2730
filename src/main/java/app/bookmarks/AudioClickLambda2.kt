/*
 * Runs one of two coroutine bodies for BookmarksViewModel, chosen by stage. Stage 0 combines an
 * article flow with the view model's bookmarkState through FeaturedVideoComponents stage 1, wraps
 * the result with a BookmarksFlowHandler and collects it into a BookmarksCollector. Stage 1
 * combines two feed preference flags with a snapshot stream fetched from AppHelpers and runs
 * FeaturedVideoComponents stage 2 over them. Both bodies use label to resume at the right step
 * after suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bookmarks

import app.combiners.CombineLambda
import app.content.PreferenceKeys
import app.sync3.AppRepository
import app.diagnostics.util.AppHelpers
import app.feed.FeedPreferences
import app.flows.MergedFlow
import app.handlers.BookmarksFlowHandler
import app.transforms.TransformLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Two-argument suspend lambda launched by [BookmarksViewModel]; [stage] selects which body runs.
 */
class AudioClickLambda2 : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Builds stage 1, which reads all its flows from the view model, so no flow is passed in.
     */
    constructor(
        viewModel: BookmarksViewModel,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.stage = 1
        this.repository = viewModel
    }

    /**
     * Builds stage 0 around the article flow that it combines with bookmark state.
     */
    constructor(
        extraArticles: Flow<*>?,
        viewModel: BookmarksViewModel,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.stage = 0
        this.flow = extraArticles
        this.repository = viewModel
    }

    val stage: Int
    val repository: BookmarksViewModel
    /**
     * label is the resume point: 0 before the first step, then the number of the step at which the
     * coroutine last suspended.
     */
    var label = 0
    /**
     * Stage 0 keeps its input flow here. Stage 1 reuses the field to carry the combined preference
     * flow across the snapshot suspension and clears it before the final step.
     */
    var flow: Flow<*>? = null

    /**
     * Returns a fresh instance, with label 0, carrying the stage's captured values; value is not
     * used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance: Continuation<Unit>
        when (this.stage) {
            0 -> {
                instance = AudioClickLambda2(
                    this.flow,
                    this.repository,
                    completion as Continuation<Any?>
                )
                return instance
            }
        }
        instance = AudioClickLambda2(
            this.repository,
            completion as Continuation<Any?>
        )
        return instance
    }

    /**
     * Both branches do the same thing: create a fresh instance and start it immediately.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        when (this.stage) {
            0 -> {
                return (this.create(p1, p2) as AudioClickLambda2).invokeSuspend(Result.success(Unit))
            }
        }
        return (this.create(p1, p2) as AudioClickLambda2).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.stage) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val articles = this.flow
                        val bookmarkState = this.repository.bookmarkState
                        // FeaturedVideoComponents stage 1 maps each page of articles against the
                        // current bookmark state.
                        val transform = FeaturedVideoComponents(this.repository, null, 1)
                        val combined = MergedFlow(8, articles, bookmarkState, transform)
                        val handler = BookmarksFlowHandler(this.repository, null, 6)
                        val guarded = si1.d0_2(combined, handler)
                        val collector = BookmarksCollector(this.repository, 0)
                        // label is set before collecting, so a resume after suspension lands in
                        // branch 1, which only rethrows a failure.
                        this.label = 1
                        if (guarded.b(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
        val useCases = this.repository.bookmarksUseCases
        val suspended = COROUTINE_SUSPENDED
        val combined: Flow<*>?
        val snapshots: Any?
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // Both flags come from the same settings and are observed with the defaults true
                // and false.
                val settings = ((useCases.migration as AppRepository).preferences as FeedPreferences).settings
                val enabledFlag = settings.observe(PreferenceKeys.enabledByDefaultKey, true)
                val disabledFlag = settings.observe(PreferenceKeys.disabledByDefaultKey, false)
                val merge = CombineLambda(3, 4, null)
                combined = si1.u.q(MergedFlow(8, enabledFlag, disabledFlag, merge))
                val helpers = (useCases.migration as AppRepository).quaternary as AppHelpers
                // The combined flow is saved to the field before querySnapshotStream can suspend;
                // the local is lost on suspension, and branch 1 reads the flow back from the
                // field.
                this.flow = combined
                this.label = 1
                val stream = helpers.querySnapshotStream(this)
                if (stream === suspended) {
                    return suspended
                }
                snapshots = stream
            }
            1 -> {
                combined = this.flow
                snapshots = result.getOrThrow()
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Whether the stream arrives directly or on resume, it is passed through si1.u.q in the
        // same way as the combined flags flow.
        val distinctSnapshots = si1.u.q(snapshots as Flow<*>)
        // FeaturedVideoComponents stage 2 receives each migration state and exception pair and
        // emits a side effect for it.
        val transform = FeaturedVideoComponents(this.repository, null, 2)
        // flow is cleared and label is set to 2 before the final call, so a later resume only
        // checks for failure and returns Unit.
        this.flow = null
        this.label = 2
        val flows = arrayOf(combined, distinctSnapshots)
        val wrapped = TransformLambda(transform, null, 16)
        var outcome = ti1.c_2.a(this, si1.m1_2.a, wrapped, ti1.s.a, flows)
        // Any outcome that is not a suspension is replaced by Unit, so once the call does not
        // suspend the body returns Unit.
        if (outcome !== suspended) {
            outcome = Unit
        }
        if (outcome === suspended) {
            return suspended
        }
        return Unit
    }

}
