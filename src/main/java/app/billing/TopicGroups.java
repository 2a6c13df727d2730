/*
 * Defines constant topic-code lists grouped by product, each built once as a Kotlin list, and a
 * check for whether two lists share any entry.
 */
package app.billing;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TopicGroups {
    public static final List<String> APP_TOPICS = CollectionsKt.listOf(new String[]{"TE.APP", "TE.WEB"});
    public static final List<String> INSIDER_TOPICS = CollectionsKt.listOf("TE.INSIDER");
    public static final List<String> PODCAST_TOPICS = CollectionsKt.listOf(new String[]{"TE.PODCAST", "TE.PODCASTAPP"});
    public static final List<String> ESPRESSO_TOPICS = CollectionsKt.listOf(new String[]{"TE.ESPRESSO", "TE.ESPRESSOAPP"});
    public static final List<String> NEWSLETTER_TOPICS = CollectionsKt.listOf("TE.NEWSLETTER");

    /**
     * Scans list in order and returns true at the first element found in targets, so
     * containsAny(["TE.WEB"], APP_TOPICS) is true; an empty list returns false at once, and a
     * non-String element throws ClassCastException at the cast.
     */
    public static boolean containsAny(List list, List targets) {
        Object next;
        Iterable iterable = list;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator it = iterable.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
            next = it.next();
        } while (!targets.contains((String) next));
        return true;
    }
}
