/*
 * Handles each navigation value passed to emit for one tab, whose index is $kind. Tap and dismiss
 * events for that index invoke $collector.onTabSelected. A ready event for that index, or a
 * selected event while the visible tab equals $kind, calls $listState.f(0, 0) when $listState.c()
 * is true. A selected event where c() is false instead reports the tab index through
 * $onTabFinishing.
 */
package feature.topic.compose;

import androidx.compose.runtime.State;

import app.home.PageDismissedEvent;
import app.home.PageReadyEvent;
import app.home.PageSelectedEvent;
import app.home.PageTappedEvent;
import app.home.PaywallNavigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicEventCollector implements si1.j_2 {
    public final TopicTabEventsCallbacks $collector;
    public final int $kind;
    public final hl.w0 $listState;
    public final Function1 $onTabFinishing;
    public final State $visibleTab$delegate;

    public TopicEventCollector(int i, TopicTabEventsCallbacks topicTabEventsCallbacks, hl.w0 lazyListState, Function1 function1, State state) {
        this.$kind = i;
        this.$collector = topicTabEventsCallbacks;
        this.$listState = lazyListState;
        this.$onTabFinishing = function1;
        this.$visibleTab$delegate = state;
    }

    @Override
    public final Object emit(Object obj, df1.a_2 continuation) {
        // Every value must be a PaywallNavigation, or the cast throws ClassCastException. Subtypes
        // not tested below fall through to Unit.a.
        PaywallNavigation paywallNavigation2 = (PaywallNavigation) obj;
        if (paywallNavigation2 instanceof PageTappedEvent) {
            if (((PageTappedEvent) paywallNavigation2).tabIndex == this.$kind) {
                this.$collector.onTabSelected.invoke();
            }
        } else if (paywallNavigation2 instanceof PageDismissedEvent) {
            if (((PageDismissedEvent) paywallNavigation2).tabIndex == this.$kind) {
                this.$collector.onTabSelected.invoke();
            }
        } else {
            hl.w0 lazyListState = this.$listState;
            int i = this.$kind;
            if (paywallNavigation2 instanceof PageReadyEvent) {
                if (((PageReadyEvent) paywallNavigation2).tabIndex == i && lazyListState.c()) {
                    Object objScrollToItem = lazyListState.f(0, 0, continuation);
                    // When f suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
                    // is resumed later; otherwise emit completes with Unit.a.
                    return objScrollToItem == ef1.a_2.COROUTINE_SUSPENDED ? objScrollToItem : Unit.a;
                }
            } else if (paywallNavigation2 instanceof PageSelectedEvent) {
                // This branch compares the visible-tab state, not a tabIndex on the event. For
                // example, with $kind 2, visible tab 2 and c() false, $onTabFinishing receives 2.
                if (((Number) this.$visibleTab$delegate.getValue()).intValue() == i) {
                    if (lazyListState.c()) {
                        Object objScrollToItem2 = lazyListState.f(0, 0, continuation);
                        return objScrollToItem2 == ef1.a_2.COROUTINE_SUSPENDED ? objScrollToItem2 : Unit.a;
                    }
                    Integer numBoxInt = new Integer(i);
                    this.$onTabFinishing.invoke(numBoxInt);
                }
            }
        }
        return Unit.a;
    }
}
