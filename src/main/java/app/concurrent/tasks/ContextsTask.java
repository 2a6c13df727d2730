/*
 * Adapts MultiRoleComponent.persistContexts into a LaneTask; every instance reports the same
 * "contexts" key, whatever component it wraps.
 */
package app.concurrent.tasks;

import app.components.MultiRoleComponent;
import app.lane.LaneTask;

public final class ContextsTask implements LaneTask {
    public final MultiRoleComponent context;

    public ContextsTask(MultiRoleComponent context) {
        this.context = context;
    }

    @Override
    public final Object getKey() {
        return "contexts";
    }

    @Override
    public final void run() {
        this.context.persistContexts();
    }
}
