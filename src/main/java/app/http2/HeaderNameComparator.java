/*
 * Orders map entries by their String keys through compareValues. An element that is not a
 * Map.Entry, or a key that is not a String, throws ClassCastException.
 */
package app.http2;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

public final class HeaderNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
    }
}
