/*
 * Holds an insertion-ordered set of pending requests with no duplicates, an insertion-ordered
 * header map, and a fixed UTF-8 charset.
 */
package app.client.plugins;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.text.Charsets;

public final class RequestBuffers {
    public final LinkedHashSet pendingRequests = new LinkedHashSet();
    public final LinkedHashMap headerMap = new LinkedHashMap();
    public final Charset charset = Charsets.UTF_8;

}
