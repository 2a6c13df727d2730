/*
 * Mutable state that holds a request handler list and a response handler list, with enabled
 * starting as true.
 */
package app.client.plugins;

import java.util.ArrayList;

public final class PipelineBuffers {
    public final ArrayList requestHandlers = new ArrayList();
    public final ArrayList responseHandlers = new ArrayList();
    public boolean enabled = true;

}
