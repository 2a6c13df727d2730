/*
 * Three-argument suspend function over a CymeDexResult, a set of ids and a continuation. Each
 * invoke call builds a fresh instance that carries the two inputs and runs it at once, so an
 * instance is never shared between calls. Variant 0 rebuilds the state inline and sets each
 * event's selected flag from the id set. Any other variant returns what
 * CrashReportHub.markSelectedItems gives for the same inputs.
 */
package app.featured;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

import app.event.CymeDexResult;
import app.event.InsiderSection;
import app.event.Event2;

import crashreporting.CrashReportHub;

import app.logging4.Logger2;
import app.logging4.SubscriberRegistry;

import app.core.PreviewLambdas;

public final class MarkSelectedLambda extends af1.i_2 implements Function3 {
    /**
     * 0 selects the inline rebuild; every other value delegates to the repository.
     */
    public final int variant;
    public CymeDexResult state;
    public Set ids;
    public final CrashReportHub repository;

    public MarkSelectedLambda(CrashReportHub crashReportHub, ye1.a_2 continuation, int i) {
        super(3, continuation);
        this.variant = i;
        this.repository = crashReportHub;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ze1.a_2 suspended = ze1.a_2.COROUTINE_SUSPENDED;
                PreviewLambdas.throwIfFailed(obj);
                // The rebuild never changes the input: sections and events are copied into new
                // lists. An empty id set copies every event with a false flag, and an empty
                // section list gives a result with no sections.
                CymeDexResult cymeDexResult = this.state;
                Iterable iterable = cymeDexResult.sections;
                Set set = (Set) this.ids;
                ArrayList arrayList = new ArrayList(CollectionsKt.k(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    InsiderSection sectionValue = (InsiderSection) it.next();
                    Iterable iterable2 = sectionValue.events;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.k(iterable2));
                    Iterator it2 = iterable2.iterator();
                    while (it2.hasNext()) {
                        Event2 eventValue = (Event2) it2.next();
                        // A message with each event and its id goes to SubscriberRegistry.lock
                        // before the event is copied.
                        Logger2 logger2 = SubscriberRegistry.lock;
                        logger2.a("Event = " + eventValue + " with id = " + eventValue.id);
                        // Marks the event as selected when its id is in the selected set
                        arrayList2.add(Event2.copy(eventValue, null, set.contains(eventValue.id), 0L, null, 33030143));
                    }
                    // Each section is rebuilt around its freshly copied event list, and sections
                    // keep the order in which the iterable yields them.
                    arrayList.add(InsiderSection.copy(sectionValue, false, arrayList2, 511));
                }
                return CymeDexResult.copy(cymeDexResult, arrayList, 6);
            default:
                ze1.a_2 suspended2 = ze1.a_2.COROUTINE_SUSPENDED;
                PreviewLambdas.throwIfFailed(obj);
                return CrashReportHub.markSelectedItems(this.repository, this.state, (Set) this.ids);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ye1.a_2 continuation = (ye1.a_2) obj3;
        switch (this.variant) {
            case 0:
                MarkSelectedLambda markSelectedLambda = new MarkSelectedLambda(this.repository, continuation, 0);
                markSelectedLambda.state = (CymeDexResult) obj;
                markSelectedLambda.ids = (Set) obj2;
                // The new instance runs straight away, with Unit as its first resume value and its
                // fields already set.
                return markSelectedLambda.invokeSuspend(Unit.a);
            default:
                MarkSelectedLambda markSelectedLambda2 = new MarkSelectedLambda(this.repository, continuation, 1);
                markSelectedLambda2.state = (CymeDexResult) obj;
                markSelectedLambda2.ids = (Set) obj2;
                return markSelectedLambda2.invokeSuspend(Unit.a);
        }
    }
}
