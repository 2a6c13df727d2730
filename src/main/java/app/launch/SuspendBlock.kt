// SuspendLambda and throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launch

import androidx.room.util.StringUtil
import app.dispatch4.TaggedDelegate
import app.calendar.ArticleCardFlyTitleKt
import app.download4.BackIconButtonPreviews
import app.home.collection.HomeType
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.holder.MultiRoleHolder
import symeza.AccountInfo
import symeza.SubscriptionGroup
import app.coroutines7.MultiCaseSuspendLambda
import app.foryou2.ForYouTopicsViewModel
import app.foryou2.LoadType
import app.firebase.ContinuationBlock
import app.diagnostics.util.AppHelpers
import app.webview.cookies.MultiCaseTask
import app.webview.cookies.NewsletterWebViewModel
import app.webview.cookies.WebViewReady
import app.navigation4.PodcastDetailUIState
import app.subscription2.GracePeriodMonitor
import app.collection.teaser.CollectionGroup
import app.collection.teaser.CollectionListItem
import flow.BlockFlow
import flow.ReadStatusFlow
import app.bridge.MessengerBinding
import app.bridge.MessengerDispatcher
import app.controllers.ControllerBlock
import app.flowmap.MappedFlow
import app.functions.CaseFunction
import app.holderflow.HolderFlowBlock
import app.jobs.SingleJobRunner
import app.messenger.Messenger
import app.screens.ScreenController
import app.calendar.SuspendLambdaTask
import app.teasers.TeaserMapper
import app.topics.AccountStateUpdate
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.au_2
import com.urbanairship.meteredusage.EventsDatabase_Impl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import pi1.d0_2

/**
 * Suspend block whose behaviour is selected by caseIndex.
 */
class SuspendBlock : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Selects which branch of invokeSuspend runs. create copies it unchanged into every new
     * instance, so an instance and all its copies always take the same branch.
     */
    private val caseIndex: Int
    /**
     * Holds the argument for one run. For cases 2, 4, 6, 7, 9 and 10, create keeps the value given
     * at construction. For every other case, create replaces it with the value passed to invoke.
     */
    private var input: Any? = null
    /**
     * Holds the object the chosen branch works on, cast differently per case: a use-case holder in
     * cases 0 and 1, a callback in cases 2 and 7, a Throwable in case 9.
     */
    private val captured: Any?

    constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        // Input stays null here until create assigns the invocation value to the copy.
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * Used when the argument is fixed at construction; create uses it to copy instances for cases
     * 2, 4, 6, 7, 9 and 10.
     */
    constructor(input: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.input = input
        this.captured = captured
    }

    /**
     * For caseIndex 2, 4, 6, 7, 9 or 10, the copy keeps this instance's input and ignores value.
     * Otherwise value becomes the copy's input; case 0, for example, receives the
     * SubscriptionGroup passed to invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        if (caseIndex in setOf(2, 4, 6, 7, 9, 10)) {
            SuspendBlock(input, captured, completion as Continuation<Any?>, caseIndex)
        } else {
            SuspendBlock(captured, completion as Continuation<Any?>, caseIndex).also { it.input = value }
        }

    /**
     * Each call runs on a fresh copy made by create, so this instance's own input is never changed
     * by invoking it. The run starts from a successful Unit result.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as SuspendBlock).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only case 5 reads this flag; it records whether its compareAndSet stored the new job.
        var swapped = false
        when (caseIndex) {
            0 -> {
                // The input is cast before throwOnFailure, but a failed result still rethrows
                // before any flag is read.
                val group = input as SubscriptionGroup?
                result.throwOnFailure()
                val useCase = (captured as TaggedDelegate).first as GetStickyFlagUseCase
                val playEnabled = useCase.getStickyFlag(
                    StickyFlagParam(RemoteConfigKey.HOME_PLAY_ENABLED, false),
                )
                // Only B2B_GROUP gives B2B_MOBILE. B2C_PLAY gives PLAY only when the sticky flag
                // is true (its default is false). A null group, B2C_CORE, any other group, and
                // B2C_PLAY with the flag off all give MOBILE.
                val homeType = if (group != null) {
                    if (group == SubscriptionGroup.B2B_GROUP) {
                        HomeType.B2B_MOBILE
                    } else if (group == SubscriptionGroup.B2C_CORE) {
                        HomeType.MOBILE
                    } else if (group == SubscriptionGroup.B2C_PLAY && playEnabled) {
                        HomeType.PLAY_MOBILE
                    } else {
                        HomeType.MOBILE
                    }
                } else {
                    HomeType.MOBILE
                }
                return homeType
            }
            1 -> {
                val group = input as SubscriptionGroup?
                result.throwOnFailure()
                val useCase = (captured as au_2).b as GetStickyFlagUseCase
                // The result is true only when the upgrade-button flag (default false) and the
                // global-launch flag (default true) are both on and the group is B2C_PLAY. The
                // second flag is never read when the first is off.
                val showUpgrade = if (!useCase.getStickyFlag(
                        StickyFlagParam(
                            RemoteConfigKey.UPGRADE_BUTTON_HOME_ENABLED,
                            false,
                        ),
                    )
                ) {
                    false
                } else {
                    if (!useCase.getStickyFlag(
                            StickyFlagParam(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
                        )
                    ) {
                        false
                    } else {
                        group == SubscriptionGroup.B2C_PLAY
                    }
                }
                return showUpgrade
            }
            2 -> {
                result.throwOnFailure()
                // A progress of 0.995 passes the 0.99 threshold and fires the callback. At 0.98
                // nothing is called, and Unit is still returned.
                if ((input as BackIconButtonPreviews).progress() >= 0.99f) {
                    (captured as () -> Unit).invoke()
                }
                return Unit
            }
            3 -> {
                val scope = input as CoroutineScope
                result.throwOnFailure()
                val monitor = captured as GracePeriodMonitor
                // The scope and the monitor, wrapped as MultiCaseSuspendLambda case 15, are handed
                // to d0_2.C; its result is discarded.
                d0_2.C(scope, null, null, MultiCaseSuspendLambda(monitor, null, 15), 3)
                return Unit
            }
            4 -> {
                result.throwOnFailure()
                val dispatcher = (input as MessengerBinding).dispatcher as MessengerDispatcher
                val messenger = captured as Messenger
                // The messenger is not used here; it travels inside a MultiCaseTask (case 9)
                // posted to the dispatcher.
                dispatcher.post(MultiCaseTask(9, dispatcher, messenger))
                return Unit
            }
            5 -> {
                result.throwOnFailure()
                val scope = input as CoroutineScope
                val runner = captured as SingleJobRunner
                val jobReference = runner.activeJob
                // The slot is cleared first. The previous job, possibly null, goes into the
                // ContinuationBlock, and the slot is empty while the new job is created.
                val previousJob = jobReference.getAndSet(null)
                val newJob = d0_2.C(
                    scope,
                    null,
                    null,
                    ContinuationBlock(previousJob, runner, null, 5),
                    3,
                )
                // Store the new job unless another one was stored in the meantime.
                while (true) {
                    // Returns true when the slot was still empty and now holds newJob. If a
                    // compareAndSet fails but the slot reads null again, the loop retries. If
                    // another job is there, it returns false and leaves that job in place.
                    if (jobReference.compareAndSet(null, newJob)) {
                        swapped = true
                    } else if (jobReference.get() == null) {
                        continue
                    }
                    return swapped
                }
            }
            6 -> {
                result.throwOnFailure()
                val viewModel = input as NewsletterWebViewModel
                val value = captured as String
                // The captured string is wrapped in WebViewReady and dispatched before the two
                // logger calls run.
                viewModel.dispatchAction(WebViewReady(value))
                val logger = ol1.d_2.a
                logger.q("NewsletterWebview")
                logger.a("Webview screen is ready")
                return Unit
            }
            7 -> {
                result.throwOnFailure()
                // A null pendingEvent skips the callback. Otherwise only its payload is passed on.
                val pendingEvent = (input as PodcastDetailUIState).pendingEvent
                if (pendingEvent != null) {
                    (captured as (Any?) -> Unit).invoke(pendingEvent.payload)
                }
                return Unit
            }
            8 -> {
                var item = input as CollectionListItem?
                result.throwOnFailure()
                // Only CollectionGroup items are rebuilt, using mapped teasers (CaseFunction case
                // 20) and the same contentPosition. Any other item, or null, is returned
                // unchanged.
                if (item is CollectionGroup) {
                    val subGroup = item.collectionSubGroup
                    val mapper = captured as TeaserMapper
                    val mappedSubGroup = AppHelpers.transformCollectionTeasers(subGroup, CaseFunction(mapper, 20))
                    val position = item.contentPosition
                    item = CollectionGroup(mappedSubGroup, position)
                }
                return item
            }
            9 -> {
                result.throwOnFailure()
                (input as (Throwable) -> Unit).invoke(captured as Throwable)
                return Unit
            }
            10 -> {
                result.throwOnFailure()
                val holder = input as TaggedDelegate
                val eventIds = captured as List<String>
                val database = holder.first as EventsDatabase_Impl
                database.b()
                val builder = StringBuilder()
                // One placeholder is appended per id; three ids give three placeholders inside the
                // parentheses, so bind positions run from 1 to eventIds.size.
                builder.append("DELETE FROM events WHERE eventId IN (")
                StringUtil.appendPlaceholders(builder, eventIds.size)
                builder.append(")")
                val statement = database.compileStatement(builder.toString())
                // SQLite bind positions are 1-based, so the first id is bound at position 1.
                var index = 1
                for (eventId in eventIds) {
                    statement.bindString(index, eventId)
                    index++
                }
                database.c()
                try {
                    statement.c()
                    database.C()
                } finally {
                    database.j()
                }
                return Unit
            }
            11 -> {
                result.throwOnFailure()
                val key = input
                val holder = captured as MultiRoleHolder
                // HolderFlowBlock case 0 seeds the first flow and case 1 maps the combined one;
                // both share the same holder and key. The flow is only built here, not collected.
                val firstBlock = HolderFlowBlock(holder, key, null, 0)
                val blockFlow = BlockFlow(firstBlock)
                val readStatusFlow = ReadStatusFlow(blockFlow, 2)
                val task = SuspendLambdaTask(2, 21, null)
                val combinedFlow = ArticleCardFlyTitleKt(task, readStatusFlow)
                val secondBlock = HolderFlowBlock(holder, key, null, 1)
                val mappedFlow = MappedFlow(combinedFlow, secondBlock)
                return mappedFlow
            }
            12 -> {
                result.throwOnFailure()
                val scope = input as CoroutineScope
                val controller = captured as ScreenController
                // ControllerBlock cases 5 and 6 go to d0_2.C in that order with the same scope.
                // The result of the second call is what this case returns.
                d0_2.C(scope, null, null, ControllerBlock(controller, null, 5), 3)
                return d0_2.C(scope, null, null, ControllerBlock(controller, null, 6), 3)
            }
            else -> {
                // Handles every caseIndex not matched above, including 13 and any larger value.
                val account = input as AccountInfo
                result.throwOnFailure()
                val viewModel = captured as ForYouTopicsViewModel
                // The state gets the new account first. The pager is then reset, so the
                // INITIAL_FETCH load starts from a cleared pager.
                viewModel.updateState(AccountStateUpdate(account, 1))
                viewModel.pager.reset()
                viewModel.load(LoadType.INITIAL_FETCH)
                return Unit
            }
        }
    }
}
