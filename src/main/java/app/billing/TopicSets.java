/*
 * Holds two constant sets of topic codes built with Kotlin's setOf, and nothing else.
 */
package app.billing;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class TopicSets {
    public static final Set DIGITAL_TOPICS = SetsKt.setOf(new String[]{"TE.DIGITAL", "TE.BUNDLE"});
    public static final Set PODCAST_TOPICS = SetsKt.setOf(new String[]{"TE.PODCAST", "TE.ESPRESSOPOD"});
}
