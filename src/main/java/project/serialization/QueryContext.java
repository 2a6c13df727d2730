package project.serialization;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

/**
 * Mutable context of a query run:
 * - clock: current time
 * - attributes, weights, counts: data read by the query steps
 * - logger: called by {@link FlagQueryStep} with (key, field, name)
 */
public final class QueryContext {
    public final Function0 clock;
    /**
     * The fields are public and mutable so a run can replace the data between queries.
     */
    public String currentKey;
    public Map attributes;
    public Map weights;
    public Map counts;
    public Function3 logger;

    public QueryContext(Function0 getCurrentTime) {
        this.clock = getCurrentTime;
        // Starts with empty maps and a no-op logger, so a fresh context can be read before any
        // data is set.
        this.attributes = MapsKt.emptyMap();
        this.weights = MapsKt.emptyMap();
        this.counts = MapsKt.emptyMap();
        this.logger = NoOpTriConsumer.Companion.getNO_OP();
    }
}
