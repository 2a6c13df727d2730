/*
 * Packs several flow-wrapping steps into one class, chosen by caseId. b wraps the incoming
 * collector in a case-specific collector that also holds argument, then calls b on delegate with
 * that wrapper and the same continuation. A COROUTINE_SUSPENDED result is passed straight up so
 * the caller can suspend; any other result is replaced by Unit.INSTANCE. caseId, the delegate's
 * type and the argument's type must all belong to the same case, because each case casts both
 * values.
 */
package coroutines2;

import androidx.compose.runtime.State;

import app.holder.MultiRoleHolder;

import app.navigation4.PodcastsHomeViewModel;
import app.navigation4.PodcastShowViewModel;

import podcast.cache.PodcastCacheRepository;

import app.collect.MultiFlowCollector;

import app.context.OperationRequest;

import app.dispatch12.MultiHandler;

import app.dispatch16.NavigationEventCollector;

import app.audience.AudienceSegmentsSource;

import loading.LoadingStep;

import tasks.TaskDescriptor;

import specs.TaskSpec;

import requests.WorkRequest;

import handles.CollectorHandle;

import flows.SourceFlow;

import pipelines.DerivedFlow;

import arrays.FlowArrayCollector;

import flow.i_2;
import flow.j_2;
import flow.l2_2;

import sources.FlowSource;

import kotlin.Unit;

public final class CaseDispatcher implements i_2 {
    /**
     * Extra value for the wrapping collector; its type depends on caseId, for example a
     * PodcastCacheRepository for case 1 or a String for case 9.
     */
    public final Object argument;
    /**
     * Upstream object that b collects; for any caseId outside 0 to 11 it must be an i_2 array.
     */
    public final Object delegate;
    /**
     * Picks the switch branch in b; it is fixed at construction.
     */
    public final int caseId;

    public CaseDispatcher(int caseId, Object delegate, Object argument) {
        this.caseId = caseId;
        this.delegate = delegate;
        this.argument = argument;
    }

    @Override
    public final Object b(j_2 collector, df1.a_2 continuation) {
        // Each call builds a fresh wrapper, so collecting twice gives two independent wrapping
        // collectors around the same delegate and argument.
        switch (caseId) {
            case 0:
                Object res0 = ((i_2) delegate).b(new MultiFlowCollector(25, collector, (MultiRoleHolder) argument), continuation);
                return res0 == ef1.a_2.COROUTINE_SUSPENDED ? res0 : Unit.INSTANCE;
            case 1:
                Object res1 = ((FlowSource) delegate).b(new MultiFlowCollector(28, collector, (PodcastCacheRepository) argument), continuation);
                return res1 == ef1.a_2.COROUTINE_SUSPENDED ? res1 : Unit.INSTANCE;
            case 2:
                Object res2 = ((FlowSource) delegate).b(new MultiFlowCollector(29, collector, (MultiHandler) argument), continuation);
                return res2 == ef1.a_2.COROUTINE_SUSPENDED ? res2 : Unit.INSTANCE;
            case 3:
                Object res3 = ((SourceFlow) delegate).b(new work.FlowCollector(collector, (TaskDescriptor) argument, 5), continuation);
                return res3 == ef1.a_2.COROUTINE_SUSPENDED ? res3 : Unit.INSTANCE;
            case 4:
                Object res4 = ((i_2) delegate).b(new NavigationEventCollector(3, collector, (WorkRequest) argument), continuation);
                return res4 == ef1.a_2.COROUTINE_SUSPENDED ? res4 : Unit.INSTANCE;
            case 5:
                Object res5 = ((i_2) delegate).b(new NavigationEventCollector(4, collector, (TaskSpec) argument), continuation);
                return res5 == ef1.a_2.COROUTINE_SUSPENDED ? res5 : Unit.INSTANCE;
            // Case 6 ignores what the delegate's b returns and always reports COROUTINE_SUSPENDED,
            // so this case never gives Unit.INSTANCE to its caller.
            case 6:
                ((l2_2) delegate).b(new NavigationEventCollector(5, collector, (OperationRequest) argument), continuation);
                return ef1.a_2.COROUTINE_SUSPENDED;
            case 7:
                Object res7 = ((DerivedFlow) delegate).b(new NavigationEventCollector(6, collector, (CollectorHandle) argument), continuation);
                return res7 == ef1.a_2.COROUTINE_SUSPENDED ? res7 : Unit.INSTANCE;
            case 8:
                Object res8 = ((i_2) delegate).b(new NavigationEventCollector(7, collector, (State) argument), continuation);
                return res8 == ef1.a_2.COROUTINE_SUSPENDED ? res8 : Unit.INSTANCE;
            case 9:
                // Cases 3 and 9 use FlowCollector classes from the work and autoplay packages,
                // whose constructors take the constant last instead of first.
                Object res9 = ((SourceFlow) delegate).b(new autoplay.FlowCollector(collector, (String) argument, 7), continuation);
                return res9 == ef1.a_2.COROUTINE_SUSPENDED ? res9 : Unit.INSTANCE;
            case 10:
                Object res10 = ((i_2) delegate).b(new NavigationEventCollector(8, collector, (PodcastShowViewModel) argument), continuation);
                return res10 == ef1.a_2.COROUTINE_SUSPENDED ? res10 : Unit.INSTANCE;
            case 11:
                Object res11 = ((i_2) delegate).b(new NavigationEventCollector(9, collector, (PodcastsHomeViewModel) argument), continuation);
                return res11 == ef1.a_2.COROUTINE_SUSPENDED ? res11 : Unit.INSTANCE;
            // Any caseId above 11, or any negative one, lands here. The delegate is cast to an i_2
            // array and passed to ti1.c_2.a twice, once inside a FlowArrayCollector and once
            // directly, together with a LoadingStep that holds argument as an
            // AudienceSegmentsSource.
            default:
                i_2[] flows = ((i_2[]) delegate);
                Object res12 = ti1.c_2.a(continuation, new FlowArrayCollector(flows, 1), new LoadingStep(null, (AudienceSegmentsSource) argument, 25), collector, flows);
                return res12 == ef1.a_2.COROUTINE_SUSPENDED ? res12 : Unit.INSTANCE;
        }
    }
}
