/*
 * A single-method factory that turns a FlowSpec into a Flow; each implementation decides how.
 */
package flow;

import app.task.FlowSpec;
import kotlinx.coroutines.flow.Flow;

public interface ChannelFlowProvider {
    Flow createFlow(FlowSpec flowSpec);
}
