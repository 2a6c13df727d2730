/*
 * Puts many unrelated two-argument operations behind one Function2 and picks one by the integer
 * kind fixed at construction. Each branch casts target, p1 and p2 to the types it expects. Many
 * branches forward a target, a Composer and its change flags to a composable content function. The
 * others merge segment or user data into query state, compute sheet anchors, check coroutine
 * context elements against a collector, launch coroutines, record analytics, dispatch view model
 * actions or format strings. The class itself holds only target and kind, so each call depends
 * only on those and its two arguments.
 */
package app.dispatch9

import android.view.textclassifier.TextClassification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.a1

import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.consent.NotificationConsentFragment
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import app.lambdas2.nd_2

import app.addicon.AddIconContent
import app.addicon.canSave
import app.analytics.VideoEventTracker
import app.article.bodyitem.qnaBodyItemContent
import app.audio.teaser.InProgressListenStatus
import app.audio.teaser.inProgressListenContent
import app.cards.ArticleCardTitles
import app.chapters.ChapterBodyItems
import app.core.ArticleFragment
import signin.tokenexchange.EpisodeRowState
import app.coroutines11.ResourceFormatter
import app.deferred.IndexedLambda
import app.dispatch19.HomeNavViewModel
import app.dispatch19.NavigationBarItem
import app.dispatch19.TabClicked
import app.engine.Session
import app.engine.UpdateData
import app.episodes.articleContent
import app.episodes.episodeRowContent
import app.broadcast.Speaker
import app.textmenu.ContextMenuItem
import insider.event.EventDetailViewModel
import app.gift.GiftBanner
import app.gift.actionBarGiftContent
import app.gift.giftBannerContent
import account.HistoryState
import app.insider.speaker.speakerCardContent
import app.coroutine.jobs.BackgroundJob
import app.lambdas2.ContentParams
import app.launch.IndexedSuspendLambda
import app.navigationbar.compose.navigationBarItemContent
import app.dispatch27.PlayerListener
import app.player2.PlayerViewModel
import app.privacy.PrivacySettingState
import app.privacy.compose.privacySettingContent
import callatia.webview.CallaTiaUiState
import app.reducers.StateReducer
import app.signin.compose.errorDialogContent
import app.snackbar.ActionBarGift
import app.statemerge.QueryState
import project.serialization.StateMerger
import app.statemerge.StateUpdate
import app.textmenu.contextMenuItemContent
import app.textmenu.textClassificationContent
import app.textmenu2.DaoGroupHolder
import app.bugreport.util.BugReportUtils
import app.weekly.WeeklyViewModel

/**
 * Dispatches a call on [target] according to [kind].
 */
class SwitchingFunction2(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    constructor(source: DispatchSource, target: Any?, kind: Int) : this(target, kind)

    /**
     * Kinds 0 to 28 each return from their own branch. Every other value, negative ones included,
     * falls through to the TextClassification branch after the when. Each branch casts with plain
     * as, so a target or argument of the wrong type throws ClassCastException rather than yielding
     * null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val update = target as UpdateData
                val merger = p1 as StateMerger
                val state = p2 as QueryState
                val cohorts = update.userId
                val lookalikes = update.thirdParty
                val segments = update.segments
                // Example: userId {"x": ["a","b"]} and segments ["c"] become {"x": {"a": true,
                // "b": true}, "1p": {"c": true}}. A cohort already named 1p is overwritten by the
                // segments entry on the next line.
                val segmentMap = cohorts.mapValues { (_, itemList) -> itemList.associateWith { true } }.toMutableMap()
                segmentMap["1p"] = segments.associateWith { true }
                // Each thirdParty entry is keyed by its a field and wrapped as {"1p": c}. If two
                // entries share a key, associate keeps the later one.
                val lookalikeMap = lookalikes.a.associate { it.a to mapOf("1p" to it.c) }
                // The user id slot is left null here. Branch 1 fills only that slot and leaves
                // both maps null, and each branch passes its own trailing code.
                val stateUpdate = StateUpdate(null, segmentMap, lookalikeMap, 3)
                // IndexedLambda 11 carries the prepared update together with the same merger and
                // state that merge receives; branch 1 makes the identical call.
                return merger.merge(state, IndexedLambda(11, stateUpdate, merger, state))
            }
            1 -> {
                val session = target as Session
                val merger = p1 as StateMerger
                val state = p2 as QueryState
                val userId = session.userId
                val stateUpdate = StateUpdate(userId, null, null, 14)
                return merger.merge(state, IndexedLambda(11, stateUpdate, merger, state))
            }
            2 -> {
                val fragment = target as BookmarkFragment
                // The composable branches pass the Composer and the changed flags through
                // unchanged and return whatever the content function returns.
                val composer = p1 as Composer
                val changed = p2 as Int
                return BookmarkFragment.screenContent(fragment, composer, changed)
            }
            3 -> {
                val titles = target as ArticleCardTitles
                val value = p1 as Float
                titles.animatedFraction.floatValue = value
                return Unit
            }
            4 -> {
                val speaker = target as Speaker
                val composer = p1 as Composer
                val changed = p2 as Int
                return speakerCardContent(speaker, composer, changed)
            }
            5 -> {
                val sheetState = target as km.md_2
                val sheetSize = p1 as oo.s_2
                val constraints = p2 as oo.b_2
                val fullHeight = oo.b_2.h(constraints.a)
                val anchors = mutableMapOf<nd_2, Float>()
                // Hidden is always anchored at fullHeight, so the anchor map is never empty.
                anchors[nd_2.Hidden] = fullHeight
                // the low 32 bits of the packed size hold the height
                if (sheetSize.a.toInt() > fullHeight / 2 && !sheetState.a) {
                    // PartiallyExpanded at half of fullHeight is added only when the sheet is
                    // taller than that half and the flag a on the sheet state is false. Example:
                    // fullHeight 1000 and height 700 give Hidden 1000, PartiallyExpanded 500,
                    // Expanded 300.
                    anchors[nd_2.PartiallyExpanded] = fullHeight / 2F
                }
                // A zero height adds no Expanded anchor. A height above fullHeight is clamped so
                // Expanded sits at 0. Example: fullHeight 1000 and height 400 give only Hidden
                // 1000 and Expanded 600.
                if (sheetSize.a.toInt() != 0) {
                    anchors[nd_2.Expanded] = max(0F, fullHeight - sheetSize.a.toInt())
                }
                // The second value keeps the current state when its anchor exists and otherwise
                // steps down. PartiallyExpanded falls back to Expanded and then Hidden, and
                // Expanded falls back to Hidden, so the chosen value always has an anchor in the
                // map.
                return lm.r0_2(anchors) to when ((sheetState.e.i as State<*>).value as nd_2) {
                    nd_2.Hidden -> nd_2.Hidden
                    nd_2.Expanded -> when {
                        anchors.containsKey(nd_2.Expanded) -> nd_2.Expanded
                        else -> nd_2.Hidden
                    }
                    nd_2.PartiallyExpanded -> when {
                        anchors.containsKey(nd_2.PartiallyExpanded) -> nd_2.PartiallyExpanded
                        anchors.containsKey(nd_2.Expanded) -> nd_2.Expanded
                        else -> nd_2.Hidden
                    }
                }
            }
            6 -> {
                val banner = target as GiftBanner
                val composer = p1 as Composer
                val changed = p2 as Int
                return giftBannerContent(banner, composer, changed)
            }
            7 -> {
                val gift = target as ActionBarGift
                val composer = p1 as Composer
                val changed = p2 as Int
                return actionBarGiftContent(gift, composer, changed)
            }
            8 -> {
                val fragment = target as NotificationConsentFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                return NotificationConsentFragment.screenContent(fragment, composer, changed)
            }
            9 -> {
                val setting = target as PrivacySettingState
                val composer = p1 as Composer
                val changed = p2 as Int
                return privacySettingContent(setting, composer, changed)
            }
            10 -> {
                val params = target as ContentParams
                val name = p1 as String
                val count = p2 as Int
                // A count of zero or below leaves the state untouched and skips the callback.
                // Otherwise the state is updated with StateReducer 20 before onChanged runs.
                if (count > 0) {
                    BugReportUtils.update(
                        params.state, StateReducer(20))
                    params.onChanged()
                }
                return Unit
            }
            11 -> {
                val viewModel = target as WeeklyViewModel
                val x = p1 as Int
                val y = p2 as Int
                viewModel.x = x
                viewModel.y = y
                return Unit
            }
            12 -> {
                val collector = target as oi1.s_2
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Each call takes a running count and one context element and returns the next
                // count. The element is compared with whatever the collector's map m holds under
                // the same key.
                val key = element.key
                val collectElement = collector.m[key]
                // The job key is handled apart because the emitting element may be a descendant of
                // the collector's job rather than that job itself.
                if (key === ki1.g1.a) {
                    val collectJob = collectElement as ki1.h1?
                    // walk up through scope coroutines to the job that emitted
                    var job: ki1.h1? = element as ki1.h1
                    var emissionParent: ki1.h1? = null
                    // The walk stops at the first job that is the collector's job or is not a
                    // qi1.u. It also ends with null once the parent chain runs out.
                    while (job != null) {
                        if (job === collectJob || job !is qi1.u) {
                            emissionParent = job
                            break
                        }
                        // A null parent handle ends the walk with job set to null.
                        val parentHandle = ki1.o1_2.b.get(job) as ki1.n_2?
                        job = parentHandle?.parent
                    }
                    // If the walk ends anywhere but the collector's job, error throws
                    // IllegalStateException with the message below, and no count is returned.
                    if (emissionParent !== collectJob) {
                        error(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $emissionParent, expected child of $collectJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // With no collector job the count stays as it is; otherwise the matching job
                    // adds one.
                    return if (collectJob == null) count else count + 1
                }
                // Any other key adds one only when the very same element instance is held. A
                // different instance returns Int.MIN_VALUE instead of a count.
                return if (element === collectElement) {
                    count + 1
                } else {
                    Int.MIN_VALUE
                }
            }
            13 -> {
                val content = target as AddIconContent
                val scope = p1 as SaverScope
                val value = p2 as Long
                // The Long comes back unchanged only when canSave accepts it for this content;
                // otherwise the result is null.
                return if (canSave(content, value)) value else null
            }
            14 -> {
                val scope = target as ki1.b0_2
                val items = p1 as ChapterBodyItems
                val handle = p2 as ol.i2_2
                // Passes scope, a null context, the UNDISPATCHED start option and
                // IndexedSuspendLambda 24 over handle and items to ki1.d0_2.C. The branch returns
                // Unit right after that call.
                ki1.d0_2.C(
                    scope, null,
                    ki1.c0_2.UNDISPATCHED,
                    IndexedSuspendLambda(24, handle, items, null),
                    1)
                return Unit
            }
            15 -> {
                val observer = target as ol.j2
                val holder = p1 as DaoGroupHolder
                val offset = p2 as xm.d_2
                // Only the a field of the offset reaches the observer.
                observer.e(offset.a)
                return Unit
            }
            16 -> {
                val qnaState = target as CallaTiaUiState
                val composer = p1 as Composer
                val changed = p2 as Int
                return qnaBodyItemContent(qnaState, composer, changed)
            }
            17 -> {
                val fragment = target as EventDetailFragment
                val clearSelection = p1 as Boolean
                val trigger = p2 as PlayerListener
                // The selection is cleared synchronously, so the null value is already in place
                // before BackgroundJob 17 is built and handed off.
                if (clearSelection) {
                    fragment.selectedTrigger.value = null
                }
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view,
                // so this branch must run while the view exists. The job is then started through
                // a1.i of that owner.
                val owner = fragment.viewLifecycleOwner
                ki1.d0_2.C(
                    a1.i(owner), null, null,
                    BackgroundJob(clearSelection, fragment, trigger, null, 17),
                    3)
                return Unit
            }
            18 -> {
                val viewModel = target as PlayerViewModel
                val interactionSource = p1 as String
                val contentCollection = p2 as String
                // The player controller must be a VideoEventTracker, or the cast throws before any
                // event is sent.
                val tracker = viewModel.playerController as VideoEventTracker
                val analytics = tracker.videoPlayerManager
                // The first string argument goes in as the interaction source and the second as
                // the contentCollection named argument.
                analytics.trackEvent(
                    "video_show_chapters",
                    interactionSource,
                    contentCollection = contentCollection)

                return Unit
            }
            19 -> {
                val viewModel = target as EventDetailViewModel
                val resId = p1 as Int
                val args = p2 as Array<String>
                // The string provider must be a ResourceFormatter. The args array is spread, so
                // each string becomes a separate format argument.
                val text = (viewModel.stringResourceProvider as ResourceFormatter).formatArgs(resId, *args)
                return text
            }
            20 -> {
                val item = target as NavigationBarItem
                val composer = p1 as Composer
                val changed = p2 as Int
                return navigationBarItemContent(item, composer, changed)
            }
            21 -> {
                val viewModel = target as HomeNavViewModel
                val index = p1 as Int
                val navBarPageId = p2 as String
                // The tab index and page id are wrapped in a TabClicked action with null as its
                // third field and handed to the view model.
                viewModel.sendAction(TabClicked(index, navBarPageId, null))
                return Unit
            }
            22 -> {
                val worker = target as TwibArticlesRefreshWorker
                val resId = p1 as Int
                // The single string is wrapped in an Any array so it is spread as exactly one
                // format argument to Context.getString.
                val formatArgs = arrayOf<Any>(p2 as String)
                val text = worker.appContext.getString(resId, *formatArgs)
                return text
            }
            23 -> {
                val error = target as Throwable
                val composer = p1 as Composer
                val changed = p2 as Int
                return errorDialogContent(error, composer, changed)
            }
            24 -> {
                val article = target as ArticleFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                return articleContent(article, composer, changed)
            }
            25 -> {
                val row = target as EpisodeRowState
                val composer = p1 as Composer
                val changed = p2 as Int
                return episodeRowContent(row, composer, changed)
            }
            26 -> {
                val history = target as HistoryState
                val key = p1 as String
                val values = p2 as List<*>
                // appendAll takes values first and key second, the reverse of the order the
                // arguments arrive in.
                history.builder.appendAll(values, key)
                return Unit
            }
            27 -> {
                val status = target as InProgressListenStatus
                val composer = p1 as Composer
                val changed = p2 as Int
                return inProgressListenContent(status, composer, changed)
            }
            28 -> {
                val item = target as ContextMenuItem
                val composer = p1 as Composer
                val changed = p2 as Int
                return contextMenuItemContent(item, composer, changed)
            }
        }
        // Every kind not matched above ends here, so an unexpected kind value also renders this
        // classification content.
        val classification = target as TextClassification
        val composer = p1 as Composer
        val changed = p2 as Int
        return textClassificationContent(classification, composer, changed)
    }
}
