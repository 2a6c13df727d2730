/*
 * Flow that collects one source through an adapter chosen by variant. Each adapter wraps the
 * downstream collector together with a fixed mode number. Collection is handed entirely to the
 * source, and this flow keeps no state of its own beyond the two fields.
 */
package app.coroutines2;

import app.collect.EmptyContent;
import app.foryou.work.ForwardingCollector;
import app.sync.FlowMapper;

public final class ProxyFlow implements si1.i_2 {
    /**
     * Values 0 to 3 select specific adapters. Any other value, negatives included, takes the
     * default ForwardingCollector with mode 13.
     */
    public final int variant;
    public final si1.g2 source;

    public ProxyFlow(si1.g2 stateFlow, int variant) {
        this.variant = variant;
        this.source = stateFlow;
    }

    // Wraps the downstream collector according to the variant; collecting the source never completes normally.
    @Override
    public final Object b(si1.j_2 flowCollector, df1.a_2 completion) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 share the FlowMapper class and differ only in mode, 8 versus 9.
                FlowMapper collector = new FlowMapper(flowCollector, 8);
                this.source.b(collector, completion);
                // Whatever the source's b returns is discarded; callers always receive
                // COROUTINE_SUSPENDED.
                return ef1.a_2.COROUTINE_SUSPENDED;
            case 1:
                FlowMapper mapper = new FlowMapper(flowCollector, 9);
                this.source.b(mapper, completion);
                return ef1.a_2.COROUTINE_SUSPENDED;
            case 2:
                EmptyContent content = new EmptyContent(flowCollector, 22);
                this.source.b(content, completion);
                return ef1.a_2.COROUTINE_SUSPENDED;
            case 3:
                ForwardingCollector forwarding = new ForwardingCollector(flowCollector, 7);
                this.source.b(forwarding, completion);
                return ef1.a_2.COROUTINE_SUSPENDED;
            default:
                ForwardingCollector fallback = new ForwardingCollector(flowCollector, 13);
                this.source.b(fallback, completion);
                return ef1.a_2.COROUTINE_SUSPENDED;
        }
    }
}
