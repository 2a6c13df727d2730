/*
 * Defines five receive phases, Before, State, Monitoring, Engine and Receive, and hands them to
 * the superclass in exactly that sequence.
 */
package app.http3;

public final class ReceivePipelinePhases extends pipeline.ArticleSelections {

    /**
     * The phases are static, so every instance shares the same five objects, each created with its
     * name and 0.
     */
    public static final pipeline.AuthDebugIapsViewModel BEFORE = new pipeline.AuthDebugIapsViewModel("Before", 0);

    public static final pipeline.AuthDebugIapsViewModel STATE = new pipeline.AuthDebugIapsViewModel("State", 0);

    public static final pipeline.AuthDebugIapsViewModel MONITORING = new pipeline.AuthDebugIapsViewModel("Monitoring", 0);

    public static final pipeline.AuthDebugIapsViewModel ENGINE = new pipeline.AuthDebugIapsViewModel("Engine", 0);

    public static final pipeline.AuthDebugIapsViewModel RECEIVE = new pipeline.AuthDebugIapsViewModel("Receive", 0);

    public final boolean enabled;

    public ReceivePipelinePhases() {
        super(new pipeline.AuthDebugIapsViewModel[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
        this.enabled = true;
    }

    /**
     * Always true, because only the constructor writes enabled.
     */
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
