package app.http.response;

import pipeline.Pipeline;
import pipeline.PipelinePhase;

/**
 * Represents the various phases of the HTTP response receiving pipeline.
 *
 * <p>This class delineates the stages a response may traverse,
 * such as receive, parse, transform, state, and after.
 */
public final class ReceivePipelinePhase extends Pipeline {

    public static final PipelinePhase receive;
    public static final PipelinePhase parse;
    public static final PipelinePhase transform;
    public static final PipelinePhase state;
    public static final PipelinePhase after;

    public final boolean enabled;

    static {
        // Static, so every instance shares these phase objects and anything keyed on them applies
        // to all pipelines.
        receive = new PipelinePhase("Receive", 0);
        parse = new PipelinePhase("Parse", 0);
        transform = new PipelinePhase("Transform", 0);
        state = new PipelinePhase("State", 0);
        after = new PipelinePhase("After", 0);
    }

    public ReceivePipelinePhase() {
        // Registration order is receive, parse, transform, state, after. A new phase must be
        // placed at its intended position in this array.
        super(new PipelinePhase[] {receive, parse, transform, state, after});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
