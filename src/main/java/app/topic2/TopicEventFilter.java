/*
 * A stateless predicate shared through INSTANCE. It returns a boxed true only for
 * SectionCollection instances, and false for anything else, including null.
 */
package app.topic2;

import app.collection.teaser.SectionCollection;

import kotlin.jvm.functions.Function1;

public final class TopicEventFilter implements Function1 {
    public static final TopicEventFilter INSTANCE = new TopicEventFilter();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        return it instanceof SectionCollection;
    }
}
