/*
 * Exposes one static raw HashMap shared process-wide by every caller of this class.
 */
package ui.chart;

import java.util.HashMap;

public abstract class CacheRegistry {
    public static final HashMap registry = new HashMap();
}
