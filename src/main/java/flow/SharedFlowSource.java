/*
 * A Flow that also reports a list through replayCache, which the wrappers here forward unchanged.
 */
package flow;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface SharedFlowSource extends Flow {
    List replayCache();
}
