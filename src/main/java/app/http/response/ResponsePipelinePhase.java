package app.http.response;

import pipeline.Pipeline;
import pipeline.PipelinePhase;

/**
 * Represents the various phases in the response pipeline.
 *
 * <p>This class outlines the stages a response typically goes through during its
 * processing: before, state, and after.
 */
public final class ResponsePipelinePhase extends Pipeline {
    public static final PipelinePhase before;
    public static final PipelinePhase state;
    public static final PipelinePhase after;

    public final boolean enabled;

    static {
        // Static, so every pipeline instance shares these exact phase objects.
        before = new PipelinePhase("Before", 0);
        state = new PipelinePhase("State", 0);
        after = new PipelinePhase("After", 0);
    }

    public ResponsePipelinePhase() {
        // Phases are registered in array order: before, then state, then after.
        super(new PipelinePhase[] {before, state, after});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
