/*
 * Defines five request phases, Before, State, Transform, Render and Send, and hands them to the
 * superclass in exactly that sequence.
 */
package app.http3;

public final class RequestPipelinePhases extends pipeline.ArticleSelections {

    /**
     * The phases are static, so every instance shares the same five objects, each created with its
     * name and 0.
     */
    public static final pipeline.AuthDebugIapsViewModel BEFORE = new pipeline.AuthDebugIapsViewModel("Before", 0);

    public static final pipeline.AuthDebugIapsViewModel STATE = new pipeline.AuthDebugIapsViewModel("State", 0);

    public static final pipeline.AuthDebugIapsViewModel TRANSFORM = new pipeline.AuthDebugIapsViewModel("Transform", 0);

    public static final pipeline.AuthDebugIapsViewModel RENDER = new pipeline.AuthDebugIapsViewModel("Render", 0);

    public static final pipeline.AuthDebugIapsViewModel SEND = new pipeline.AuthDebugIapsViewModel("Send", 0);

    public final boolean enabled;

    public RequestPipelinePhases() {
        super(new pipeline.AuthDebugIapsViewModel[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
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
