/*
 * A query node that stores a child's state under a time-window index and later reads back only
 * recent windows. resolve takes the state of node's node, computes a window key from
 * GetContentAccessResolverUseCase.timeWindowCount and a latest index from the clock, and wraps
 * both in a Windowed inside a new CrdtState. evaluate unwraps that Windowed, keeps windows at or
 * after the clock's current index, evaluates each through width's node and returns them with the
 * stored latest index as a TimeWindowMonoidState.
 */
package project.serialization;

import app.codec.ListCodec;

import automation.limits.GetContentAccessResolverUseCase;

import crdt.Chain;
import crdt.CrdtState;
import crdt.NInt;
import crdt.Sequence2;
import crdt.Step;
import crdt.ValueNode;
import crdt.Windowed;
import crdt.WindowNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Query node whose state is kept per time window index.
 */
public final class WindowedQueryNode implements QueryNode {
    public final QueryStep node;
    public final GetContentAccessResolverUseCase window;
    public final Number step;
    public final double start;
    public final Number next;
    public final double end;
    /**
     * resolve reads node, step and start while evaluate reads next, end and width; keys written by
     * resolve are compared in evaluate against an index built with next and end.
     */
    public final QueryStep width;

    public WindowedQueryNode(QueryStep node, GetContentAccessResolverUseCase tagsQuery, Number step, double start, Number next, double end, QueryStep width) {
        this.node = node;
        this.window = tagsQuery;
        this.step = step;
        this.start = start;
        this.next = next;
        this.end = end;
        this.width = width;
    }

    @Override
    public CrdtState resolve(ListCodec encoding, QueryContext context) {
        CrdtState plainState = this.node.node().resolve(encoding, context);
        // A child with no state yields no windowed state at all.
        if (plainState != null) {
            GetContentAccessResolverUseCase query = this.window;
            long time = (long) GetContentAccessResolverUseCase.timeWindowCount(query, encoding.decode((List) query.arguments));
            // step is subtracted from the clock reading and start is the divisor: clock 10000,
            // step 0 and start 1000 give a latest index of 10.
            double duration = ((Number) context.clock.invoke()).longValue() - this.step.longValue();
            double thisWidth = this.start;
            long max = (long) Math.floor(duration / thisWidth);
            // The window key divides the timeWindowCount result by the same start: 3500 with start
            // 1000 gives key 3, so the map holds exactly one window.
            Map queryMap = MapsKt.mapOf(TuplesKt.to(Long.valueOf((long) Math.floor(time / thisWidth)), plainState));
            Step current = (Step) plainState.state.value();
            // The new Step keeps the child's path, or null when the child's state holds no Step.
            List path = current != null ? current.path : null;
            NInt latest = new NInt(max);
            ArrayList pairs = new ArrayList<>(queryMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) queryMap.entrySet()) {
                // Each stored window is copyWith(null) of the child state, not the child state
                // itself.
                pairs.add(TuplesKt.to(new NInt(((Number) entry.getKey()).longValue()),
                        ((CrdtState) entry.getValue()).copyWith(null)));
            }
            Map windows = MapsKt.toMap(pairs);
            Windowed windowed = new Windowed(latest, windows);
            WindowNode windowNode = new WindowNode(windowed);
            Step compiledWindow = new Step(path, windowNode);
            return new CrdtState(compiledWindow);
        }
        return null;
    }

    @Override
    public Object evaluate(CrdtState structure, QueryContext context) {
        Long valueOf = null;
        Windowed windowedNode;
        // Anything other than a Step whose chain is a ValueNode holding a Windowed, including a
        // null state, reads as having no windows.
        if (structure != null) {
            Step value2 = (Step) structure.state.value();
            Chain chain;
            if (value2 != null) {
                chain = value2.chain;
            } else {
                chain = null;
            }
            if (chain instanceof ValueNode) {
                Sequence2 candidate = ((ValueNode) chain).getValue();
                if (candidate instanceof Windowed) {
                    windowedNode = (Windowed) candidate;
                } else {
                    windowedNode = null;
                }
            } else {
                windowedNode = null;
            }
        } else {
            windowedNode = null;
        }
        Map subStates;
        if (windowedNode == null || (subStates = windowedNode.group) == null) {
            subStates = MapsKt.emptyMap();
        }
        // Current index from the clock: with clock 10000, next 0 and end 1000 it is 10, so windows
        // 9 and below are dropped while 10 and 11 stay.
        long index = (long) Math.floor((((Number) context.clock.invoke()).longValue() - this.next.longValue()) / this.end);
        if (windowedNode != null) {
            NInt nInt = (NInt) windowedNode.key;
            if (nInt != null) {
                // The returned latest index is null when there is no Windowed or its key is null.
                valueOf = Long.valueOf(nInt.value);
            }
        }
        Iterable r$iv$iv = (Iterable) subStates.entrySet();
        ArrayList destination$iv$iv = new ArrayList<>();
        for (Object element$iv$iv : r$iv$iv) {
            if (((NInt) ((Map.Entry) element$iv$iv).getKey()).value >= index) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        ArrayList destination$iv$iv2 = new ArrayList<>(CollectionsKt.k(destination$iv$iv));
        for (Map.Entry entry : (ArrayList<Map.Entry>) destination$iv$iv) {
            destination$iv$iv2.add(MapsKt.mapOf(TuplesKt.to(Long.valueOf(((NInt) entry.getKey()).value),
                    this.width.node().evaluate((CrdtState) entry.getValue(), context))));
        }
        // Merging into a LinkedHashMap keeps the surviving windows in the order the group map
        // iterates them.
        Map initial$iv$iv = new LinkedHashMap<>();
        for (Map element$iv$iv2 : (ArrayList<Map>) destination$iv$iv2) {
            initial$iv$iv.putAll(element$iv$iv2);
        }
        return new TimeWindowMonoidState(valueOf, initial$iv$iv);
    }
}
