/*
 * Reads the default flow concurrency once, at class load, passing 16 as the fallback and 1 to
 * Integer.MAX_VALUE as the bounds.
 */
package flow;

import app.threadcontext.SystemProperties;

public abstract class FlowDefaults {

    public static final int defaultConcurrency = (int) SystemProperties.readSystemProperty(
        "kotlinx.coroutines.flow.defaultConcurrency",
        16,
        1,
        Integer.MAX_VALUE
    );
}
