/*
 * Adapts ten different targets to a single suspending emit entry point, and the kind index fixed
 * at construction picks the behaviour. emit casts the incoming value to the type that kind expects
 * and forwards it. For most kinds this is one call on the target; kinds 3 and 4 run inline logic
 * that updates home teasers, or page-view counts and reporting maps. getFunctionDelegate describes
 * the same target and member for each kind, and equality and hashing are built on it. A value of
 * the wrong type for the kind fails with a cast exception.
 */
package app.flow2

import coil.compose.AsyncImagePainter
import com.urbanairship.messagecenter.ui.view.MessageView
import com.urbanairship.messagecenter.ui.view.MessageViewState
import event.Event
import event.EventSender
import app.home2.HomeViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.FunctionAdapter
import app.main.MainEventHandler
import pager.PageData
import pager.PageState
import app.pdfviewer.ReducerLambda
import screen.ThemeReducer
import screen.ThemedPageViewModel
import showlist.ShowListUiModel
import flow.g2
import state.CurrentState
import app.collection.teaser.ShowListCollectionTeaser
import app.ui.theme.ThemeModifier
import util.withShowList

/**
 * Any kind outside 0 to 8 falls to the else branch in both methods, so target must then be a
 * ThemedPageViewModel.
 */
public class CaseCollector(public val target: Any, public val kind: Int) : si1.j_2<Any?>, FunctionAdapter {

    /**
     * A new reference object is built on every call, so each equals or hashCode call rebuilds it;
     * kinds 1 and 2 describe the same MainEventHandler invoke member.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {

        0 -> kotlin.jvm.internal.w(2, 0, ri1.n_2::class.java, target as ri1.n_2<*>, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;")
        1 -> kotlin.jvm.internal.a_2(2, 12, Function1::class.java, target as MainEventHandler, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;")
        2 -> kotlin.jvm.internal.a_2(2, 12, Function1::class.java, target as MainEventHandler, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;")
        3 -> kotlin.jvm.internal.a_2(2, 4, HomeViewModel::class.java, target as HomeViewModel, "applyShowList", "applyShowList(Lcom/priraro/liskov/core/ui/model/showlist/ShowListUiModel;)V")
        4 -> kotlin.jvm.internal.a_2(2, 4, l91.m1_2::class.java, target as l91.m1_2, "reportPageView", "reportPageView(Lcom/urbanairship/android/layout/reporting/PagerData;)V")
        5 -> kotlin.jvm.internal.a_2(2, 4, ox.l_2::class.java, target as ox.l_2, "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V")
        6 -> kotlin.jvm.internal.a_2(2, 4, AtomicReference::class.java, target as AtomicReference<*>, "set", "set(Ljava/lang/Object;)V")
        7 -> kotlin.jvm.internal.a_2(2, 4, MessageView::class.java, target as MessageView, "render", "render(Lcom/urbanairship/messagecenter/ui/view/MessageViewState;)V")
        8 -> kotlin.jvm.internal.w(2, 0, EventSender::class.java, target as EventSender, "send", "send(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;")
        else -> kotlin.jvm.internal.a_2(2, 4, ThemedPageViewModel::class.java, target as ThemedPageViewModel, "applyPageTheme", "applyPageTheme(Lcom/priraro/liskov/core/designsystem/theme/ThemeModifier;)V")

    }

    /**
     * Class and kind are ignored; only delegates are compared, which keeps this consistent with
     * hashCode since both derive from getFunctionDelegate.
     */
    override fun equals(other: Any?): Boolean = other is si1.j_2<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    public override suspend fun emit(value: Any?) {
        when (kind) {

            0 -> (target as ri1.n_2<Any?>).send(value as BookmarkToggleLambda)
            // Kinds 1 and 2 call the same handler and differ only in the value type they accept,
            // PageData or PageState.
            1 -> (target as MainEventHandler)(value as PageData)
            2 -> (target as MainEventHandler)(value as PageState)
            3 -> {
                val showList = value as ShowListUiModel
                val viewModel = target as HomeViewModel
                // The selected filter is persisted before any teaser changes; the String cast
                // throws if the filter value is null or not a String.
                viewModel.preferences.putString("home_show_list_filter_id", viewModel.selectedFilter.value as String)
                // This snapshot is taken before the replacement so a change in whether a show list
                // is present can be detected afterwards.
                val hasShowListOnScreen = viewModel.teasers.any { it is ShowListCollectionTeaser && it.showList != null }
                // Every show-list teaser receives the new list; all other teasers are kept as they
                // are.
                viewModel.teasers = viewModel.teasers.map { teaser ->
                    if (teaser is ShowListCollectionTeaser) teaser.withShowList(showList)
                    else teaser
                }
                viewModel.updateState(ReducerLambda(showList, 15))
                val isShowListAdded = viewModel.teasers.any { it is ShowListCollectionTeaser && it.showList != null }
                // Example: no teaser held a list before and one holds it now, so added is true and
                // the feed is rebuilt and refreshed; if a list was present both times, only the
                // state update runs.
                val showListWasAdded = isShowListAdded && !hasShowListOnScreen
                val showListWasRemoved = !isShowListAdded && hasShowListOnScreen
                if (showListWasAdded || showListWasRemoved) {
                    viewModel.rebuildFeed()
                    viewModel.refreshFeed()
                }
            }

            4 -> {
                val pagerData = value as n91.f_2
                val model = target as l91.m1_2
                val viewIdentifier = model.k
                val reportingMetadata = pagerData.a
                val pageId = pagerData.c
                val identifier = pagerData.b
                val pageViewCounts = model.o as g2<Any?>
                // A pageId missing from the map counts as 0, so its first view gives 1 and a
                // stored 2 gives 3; the count comes from this single read, not from the loop
                // below.
                val viewCount = (((pageViewCounts.value as Map<*, *>)[pageId] ?: 0) as Number).toInt() + 1
                // Retried until the compare-and-set succeeds without a concurrent change.
                var currentCounts: Any?
                var updatedCounts: MutableMap<Any?, Any?>
                // Each pass copies the map as just read and sets pageId to the new count.
                do {
                    currentCounts = pageViewCounts.value
                    updatedCounts = (currentCounts as Map<Any?, Any?>).toMutableMap()
                    updatedCounts[pageId] = viewCount
                } while (!pageViewCounts.k(currentCounts, updatedCounts))
                val pagerReportingContext = i91.t(identifier, viewCount, pagerData.d, reportingMetadata, pageId, pagerData.f)
                val analyticsManager = model.b
                val sessions = analyticsManager.i as ju.e0_2
                // The timestamp is taken in milliseconds from analyticsManager.d.
                val timestamp = lc1.g.l0((analyticsManager.d as n91.c_2).a(), gi1.d_2.MILLISECONDS)
                val impressionSessionMap = sessions.a_3 as g2<Any?>
                val sessionMap = impressionSessionMap.value as Map<*, *>
                // The session stored under this reporting metadata is reused; otherwise a new one
                // is created and inserted with the same copy-and-retry loop.
                val impressionSession = sessionMap[reportingMetadata] as h91.p? ?: h91.p().also { newSession ->
                    var currentSessions: Any?
                    var updatedSessions: MutableMap<Any?, Any?>
                    do {
                        currentSessions = impressionSessionMap.value
                        updatedSessions = (currentSessions as Map<Any?, Any?>).toMutableMap()
                        updatedSessions[reportingMetadata] = newSession
                    } while (!impressionSessionMap.k(currentSessions, updatedSessions))
                }
                val pageIdWrapper = h91.q_2(pagerReportingContext.b, pagerReportingContext.c)
                // Only a change of page touches the session: a is called with the timestamp, then
                // the new page wrapper and start time are recorded; repeat views of the same page
                // leave it unchanged.
                if (impressionSession.a != pageIdWrapper) {
                    impressionSession.a(timestamp)
                    impressionSession.a = pageIdWrapper
                    impressionSession.c = gi1.b_2(timestamp)
                }
                // The latest reporting context overwrites any earlier one for the same metadata
                // key.
                val identifiersMap = sessions.b as g2<Any?>
                var currentIdentifiers: Any?
                var updatedIdentifiers: MutableMap<Any?, Any?>
                do {
                    currentIdentifiers = identifiersMap.value
                    updatedIdentifiers = (currentIdentifiers as Map<Any?, Any?>).toMutableMap()
                    updatedIdentifiers[reportingMetadata] = pagerReportingContext
                } while (!identifiersMap.k(currentIdentifiers, updatedIdentifiers))
                val message = h91.n_2.a(viewIdentifier, null, pagerData, null, 5)
                model.n(i91.s(pagerReportingContext, message))
                if (pagerData.f) {
                    val completedFlag = model.p as g2<Any?>
                    var previousFlag: Any?
                    var reported: Boolean
                    // The loop writes true and keeps the value it replaced, so only an emission
                    // that found false sees reported as false.
                    do {
                        previousFlag = completedFlag.value
                        reported = previousFlag as Boolean
                    } while (!completedFlag.k(previousFlag, true))
                    // The completion message is therefore sent once per model, even when pages
                    // with f set are viewed again.
                    if (!reported) {
                        val completionContext = i91.v_2(pagerData.a, pagerData.b, pagerData.d, pagerData.c)
                        val pageViewMessage = h91.n_2.a(viewIdentifier, null, pagerData, null, 5)
                        model.n(i91.u(completionContext, pageViewMessage))
                    }
                }
            }

            5 -> (target as ox.l_2).updateState(value as AsyncImagePainter.State)
            6 -> (target as AtomicReference<Any?>).set(value as CurrentState)
            7 -> (target as MessageView).render(value as MessageViewState)
            // This suspends until the channel accepts the event.
            8 -> (target as EventSender).channel.send(value as Event)
            else -> (target as ThemedPageViewModel).reduce(ThemeReducer(value as ThemeModifier, 1))
        }
    }
}
